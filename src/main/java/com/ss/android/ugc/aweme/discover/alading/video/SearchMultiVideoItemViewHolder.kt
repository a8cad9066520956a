/*
 * Base view holder for one video in a multi-video card. It rounds its outline, binds a cover image
 * and forwards its playback calls to a lazily built ItemViewDelegate. Subclasses supply the video
 * and cover views, and the delegate receives them on first use, together with the container,
 * scroll and observer objects passed to the constructor.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.options.q
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.discover.mixfeed.player.SearchVideoView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.utils.RoundOutlineProvider

abstract class SearchMultiVideoItemViewHolder(
    itemView: View,
    val containerStatusProvider: ContainerStatusProvider,
    val scrollManager: ScrollStateManager,
    var playVideoObserver: PlayVideoObserver
): RecyclerView.ViewHolder(itemView),
    ItemPlaybackController {

    /**
     * Built on first access rather than during construction, so the abstract getters run only
     * after the subclass is fully initialized; subclasses may override it.
     */
    open val delegate: ItemPlaybackController by lazy {
        ItemViewDelegate(getVideoView(), getCoverView(), containerStatusProvider, scrollManager, playVideoObserver, itemView)
    }

    abstract fun getVideoView(): SearchVideoView?

    abstract fun getCoverView(): ImageView?

    init {

        // View outlines exist only from API 21, so older devices show the item unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.outlineProvider = RoundOutlineProvider(itemView.resources.getDimensionPixelOffset(R.dimen.alading_video_corner))
            itemView.clipToOutline = true
        }
    }

    fun bindCover(item: Aweme, coverView: SmartImageView, video: Video?, callerId: String) {

        // Falls back to the first image's thumbnail when the video has no cover
        fun getCover(aweme: Aweme): UrlModel? {
            return video?.cover
                ?: aweme.imageInfos?.takeIf { it.size > 0 }?.let { it[0].labelThumb }
        }

        // When originCover exists, this block loads it and returns from bindCover, so the fallback
        // and the loader call below run only when it is null.
        val cover = video?.originCover?.apply {
            // Example: a 1280x720 video gives 0.5625, so a 300px-wide view is set to 168px high;
            // square or taller videos load at 0,0. A zero width gives Infinity or NaN, and both
            // take the else branch.
            val coverRatio = item.video.height.toFloat() / item.video.width.toFloat()
            if (coverRatio < 1) {
                val lp = coverView.layoutParams
                val width = lp.width
                val height = (lp.width.toFloat() * coverRatio).toInt()
                coverView.layoutParams.also {
                    it.width = width
                    it.height = height
                }
                ImageLoader.loadImage(coverView, this, width, height)
                return
            } else {
                ImageLoader.loadImage(coverView, this, 0, 0)
                return
            }
        } ?: getCover(item)

        // Here cover may be null when the video has no cover and the item has no first image
        // thumbnail.
        q.a(ImageModelUtils.fromUrlModel(cover)).a(callerId).a(coverView).b()


    }


    /**
     * The playback calls and properties below only forward to the delegate, which is created on
     * the first call.
     */
    override fun play() {
        delegate.play()
    }

    override fun seekTo(delayMillis: Long) {
        delegate.seekTo(delayMillis)
    }

    override var playStateListener: PlayerCallbacks.Callback2?
        get() = delegate.playStateListener
        set(value) {
            delegate.playStateListener = value
        }

    override fun release() {
        delegate.release()
    }

    override fun pause() {
        delegate.pause()
    }

    override val player: FollowPlayer?
        get() = delegate.player

    override val feedState: FeedState
        get() = delegate.feedState
}
