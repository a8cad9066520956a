/*
 * Exposes live-room playback as an ItemPlaybackController by passing play, pause, seekTo and
 * release straight to one lazily built LivePlayerHandler, which also backs the FeedState it
 * reports.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import com.ss.android.ugc.aweme.discover.alading.video.FeedState
import com.ss.android.ugc.aweme.discover.alading.video.ItemPlaybackController
import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks

class LivePlayerController(private val liveHolder: LiveHolder)
    : ItemPlaybackController {

    /**
     * Created on the first playback call or feedState read; FeedState receives this same instance,
     * so both share one pending start message.
     */
    private val handlerHolder by lazy { LivePlayerHandler(liveHolder) }
    private var liveViewHolder : FollowPlayer? = null
    private val videoPresenter by lazy { FeedState(liveHolder, handlerHolder) }

    /**
     * Stored only; this class never invokes it, and callers read it back through
     * playStateListener.
     */
    override var playStateListener: PlayerCallbacks.Callback2? = null

    override fun play() {
        getHandler().play()
    }

    /**
     * The value is a delay, not a position: the handler starts playback that many milliseconds
     * later.
     */
    override fun seekTo(delayMillis: Long) {
        getHandler().seekTo(delayMillis)
    }

    override fun release() {
        getHandler().release()
    }

    override fun pause() {
        getHandler().pause()
    }

    fun getHandler() = handlerHolder

    override val player get() = liveViewHolder

    override val feedState get() = videoPresenter
}
