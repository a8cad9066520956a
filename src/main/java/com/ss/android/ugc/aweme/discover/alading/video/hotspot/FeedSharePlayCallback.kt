/*
 * When the player callback fires, it pauses the card's player and publishes that player's video
 * player and share info to the shared feed helper. It also marks share playing as active, then
 * runs the click listener on the card view. It returns early unless the player, the card view, the
 * player's aweme and its share info are all non-null.
 */
package com.ss.android.ugc.aweme.discover.alading.video.hotspot

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.feed.helper.FeedSharePlayInfoHelper

/**
 * Hands the current player over to the feed, then forwards the click on the card.
 */
class FeedSharePlayCallback(var player: FollowPlayer? = null,
                            var cardView: View? = null) : PlayerCallbacks.Callback2 {
    var clickListener: View.OnClickListener? = null

    override fun onCallback() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 84111).isSupported) {
            return
        }
        if (this.player == null || cardView == null) return
        val aweme = player!!.aweme ?: return
        val sharedInfo = player!!.getShareInfo() ?: return
        player!!.isPaused = true
        FeedSharePlayInfoHelper.inst().videoPlayer = player!!.videoPlayer
        FeedSharePlayInfoHelper.inst().shareInfo = sharedInfo
        FeedSharePlayInfoHelper.inst().isSharePlaying = true
        // The card stops referring to the video player it has just passed to the helper.
        player?.videoPlayer = null
        clickListener?.onClick(cardView)
    }

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
