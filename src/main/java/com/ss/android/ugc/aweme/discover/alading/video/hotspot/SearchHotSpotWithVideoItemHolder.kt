/*
 * Holds one video card of the hot-spot sub list and looks up its video view, cover, title and tag
 * views once, at construction. The two overrides give the video view and cover to the base
 * multi-video holder. A FeedSharePlayCallback is installed as the play-state listener so the
 * card's player can be handed over to the feed.
 */
package com.ss.android.ugc.aweme.discover.alading.video.hotspot

import android.view.View
import android.widget.ImageView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoItemViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.player.SearchVideoView
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.feed.widget.LinearGradientDraweeView
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

/**
 * video card view holder class. specify playercallback handler to keep player shared.
 */
class SearchHotSpotWithVideoItemHolder(itemView: View,
                                       mContainerStatusProvider: ContainerStatusProvider,
                                       scrollManager: ScrollStateManager,
                                       mPlayVideoObserver: PlayVideoObserver,
                                       val parent: View) : SearchMultiVideoItemViewHolder(itemView,
                                                                                              mContainerStatusProvider, scrollManager, mPlayVideoObserver) {
    private val videoView: SearchVideoView =
            itemView.findViewById(R.id.video_view)
    val cover: LinearGradientDraweeView =
            itemView.findViewById(R.id.cover)
    val titleView =
            itemView.findViewById<DmtTextView>(R.id.search_video_title)
    val tagView =
            itemView.findViewById<DmtTextView>(R.id.search_video_tag)

    var isBound = false
    var feedItem: EventParams? = null

    init {
        // Runs after the field initializers above, so videoView is already found. The callback
        // keeps the player value read at this moment, and a player assigned to the holder later
        // does not reach it unless the callback's own player is set. Its clickListener starts out
        // null, so no click is forwarded until one is assigned.
        this.playStateListener = FeedSharePlayCallback(player, videoView)
    }

    override fun getVideoView(): SearchVideoView {
        return videoView
    }

    override fun getCoverView(): ImageView {
        return cover
    }

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
