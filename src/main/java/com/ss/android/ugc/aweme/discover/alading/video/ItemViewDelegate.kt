/*
 * Plays one video cell of a card's strip. Its FollowPlayer is built here and shared with a
 * MixFeedPlayerHandler, which also wraps this view, and the public seekTo, play, pause and release
 * calls all forward to that handler. The onPlay* methods act on the player directly and swap the
 * video view and the cover. feedState hands the same handler to the strip's flow tracking.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.view.View
import android.widget.ImageView
import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer
import com.ss.android.ugc.aweme.discover.mixfeed.player.MixFeedPlayerHandler
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.discover.mixfeed.player.SearchVideoView
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

/**
 * The player of one video of a card's strip: its FollowPlayer plays the aweme that the strip's
 * adapter binds, while the page may play; the cover shows until the video plays. Starts come
 * after a delay through MixFeedPlayerHandler; a start tells the strip to stop the others.
 */
class ItemViewDelegate(
    private val videoView: SearchVideoView?,
    private val coverView: ImageView?,
    containerStatusProvider: ContainerStatusProvider,
    scrollManager: ScrollStateManager,
    private val playVideoObserver: PlayVideoObserver,
    private val itemView: View
) : ItemPlaybackController, PlayerCallbacks.PlayerView {

    /**
     * Kotlin initialises properties in declaration order, so the player must come first: the
     * handler below takes it, and feedState takes the handler. Reordering them would pass a null
     * player or handler.
     */
    override val player: FollowPlayer = FollowPlayer().apply {
        parentPlayer = containerStatusProvider
        followPlayEnabled = true
        playerView = videoView
        feedTracker = scrollManager
    }

    private val handler = MixFeedPlayerHandler(this, player)

    /**
     * When this item is shown, FeedState asks the handler for a start after START_DELAY (300 ms).
     * When it is hidden, FeedState calls handler.play().
     */
    override val feedState: FeedState = FeedState(this, handler)

    override var playStateListener: PlayerCallbacks.Callback2? = null

    override fun seekTo(delayMillis: Long) = handler.seekTo(delayMillis)

    override fun play() = handler.play()

    override fun pause() = handler.pause()

    override fun release() = handler.release()

    override fun getPlayerView(): View = itemView

    /**
     * Nothing happens without a bound aweme or when canPlay refuses. Otherwise the paused flag is
     * cleared before initPlayer and play, the video is shown over the cover, and playVideoObserver
     * is asked to pause the others, given this aweme.
     */
    override fun onPlayStart() {
        val aweme = player.aweme ?: return
        if (!player.canPlay()) {
            return
        }
        player.isPaused = false
        player.initPlayer()
        player.videoPlayer?.play(aweme)
        videoView?.visibility = View.VISIBLE
        coverView?.visibility = View.INVISIBLE
        playVideoObserver.pauseOthers(aweme)
    }

    /**
     * Completion takes this same path, so a finished video is paused, not stopped, and the cover
     * stays hidden.
     */
    override fun onPlayPause() {
        player.isPaused = true
        player.videoPlayer?.pause()
    }

    override fun onPlayComplete() = onPlayPause()

    /**
     * This stops the video and brings the cover back, but leaves the video view's visibility and
     * isPaused as they were. Release does exactly the same.
     */
    override fun onPlayStop() {
        player.videoPlayer?.stop()
        coverView?.visibility = View.VISIBLE
    }

    override fun onPlayRelease() = onPlayStop()
}
