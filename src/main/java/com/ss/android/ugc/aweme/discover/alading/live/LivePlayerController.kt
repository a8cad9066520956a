package com.ss.android.ugc.aweme.discover.alading.live

import com.ss.android.ugc.aweme.discover.alading.video.FeedState
import com.ss.android.ugc.aweme.discover.alading.video.ItemPlaybackController
import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer
import com.ss.android.ugc.aweme.discover.mixfeed.player.LiveHolder
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks

class LivePlayerController(private val liveHolder: LiveHolder)
    : ItemPlaybackController {

    /**
     * One lazily created handler, also passed to FeedState, so timer calls made here and through
     * FeedState act on the same pending start message.
     */
    private val handlerHolder by lazy { LivePlayerHandler(liveHolder) }
    private var liveViewHolder : FollowPlayer? = null
    private val videoPresenter by lazy { FeedState(liveHolder, handlerHolder) }

    /**
     * Stored only; this class never invokes it, and callers read it back through
     * getPlayStateListener.
     */
    private var listener: PlayerCallbacks.Callback2? = null

    override fun stopTimer() {
        getHandler().stopTimer()
    }

    override fun startTimer(delay: Long) {
        getHandler().startTimer(delay)
    }

    override fun setPlayStateListener(listener: PlayerCallbacks.Callback2?) {
        this.listener = listener
    }

    override fun resumeTimer() {
        getHandler().resumeTimer()
    }

    override fun pauseTimer() {
        getHandler().pauseTimer()
    }

    fun getHandler() = handlerHolder

    override fun getPlayer() = liveViewHolder

    override fun getFeedState() = videoPresenter

    override fun getPlayStateListener() = listener
}
