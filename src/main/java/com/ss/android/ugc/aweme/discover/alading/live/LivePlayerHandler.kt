/*
 * Schedules a delayed live start on the main looper and turns playback commands into view
 * callbacks. seekTo queues one start message, while play, pause and release each cancel any
 * pending start first and then call onPlayPause, onPlayComplete or onPlayStop.
 */
package com.ss.android.ugc.aweme.discover.alading.live

import android.os.Looper
import android.os.Message
import com.bytedance.common.utility.collection.WeakHandler
import com.ss.android.ugc.aweme.discover.event.LiveEnterEvent
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.utils.EventBus2

class LivePlayerHandler(private val player: PlayerCallbacks.PlayerView?)
  : WeakHandler.IHandler, PlayerCallbacks.PlayerListener {

    private val handler by lazy { WeakHandler(Looper.getMainLooper(), this) }

    /**
     * Only seekTo sends messages to this handler, so this runs only for the queued start; it posts
     * LiveEnterEvent even when player is null.
     */
    override fun handleMsg(msg: Message) {
        player?.onPlayStart()
        EventBus2.post(LiveEnterEvent())
    }

    override fun play() {
        handler.removeMessages(WHAT_START)
        player?.onPlayPause()
    }

    override fun pause() {
        handler.removeMessages(WHAT_START)
        player?.onPlayComplete()
    }

    /**
     * Removing first keeps a single start pending: seekTo(500) then seekTo(300) starts once, 300
     * ms after the second call.
     */
    override fun seekTo(delayMillis: Long) {
        handler.removeMessages(WHAT_START)
        val msg = Message()
        msg.what = WHAT_START
        handler.sendMessageDelayed(msg, delayMillis)
    }

    override fun release() {
        handler.removeMessages(WHAT_START)
        player?.onPlayStop()
    }


    companion object {
        private const val WHAT_START = 16
    }
}
