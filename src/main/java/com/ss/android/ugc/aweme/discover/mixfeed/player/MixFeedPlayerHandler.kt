/*
 * Schedules and cancels a delayed playback start for one feed item through a WeakHandler bound to
 * the main looper. seekTo is the only method here that posts a message. play, pause and release
 * each remove any pending message 16 before calling the callback, so a start queued earlier cannot
 * fire after them. When the delay expires, handleMsg runs on the main thread and compares the
 * aweme captured at posting time with feedItem's current aweme by aid.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.player

import android.os.Looper
import android.os.Message
import com.bytedance.common.utility.collection.WeakHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.event.LiveEnterEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.EventBus2

/**
 * Delays playback start: seekTo queues message 16 carrying the current aweme, and
 * handleMsg starts playback only if that aweme still matches feedItem.
 */
class MixFeedPlayerHandler(@JvmField val callback: PlayerCallbacks.PlayerView?,
                           private val feedItem: FollowPlayer?): WeakHandler.IHandler, PlayerCallbacks.PlayerListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on first use and bound to the main looper, so handleMsg runs on the main thread
     * whichever thread called seekTo. When the PatchProxy redirect reports support, its result is
     * used instead of a new handler.
     */
    private val weakHandler: WeakHandler by lazy {
        var proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86585)
        if (proxy.isSupported) {
            return@lazy proxy.result as WeakHandler
        }
        WeakHandler(Looper.getMainLooper(), this)
    }

    override fun play() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86586).isSupported) {
            return
        }

        getHandler().removeMessages(16)
        callback?.onPlayPause()
    }

    override fun seekTo(delayMillis: Long) {
        if (PatchProxy.proxy(arrayOf(delayMillis), this, changeQuickRedirect, false, 86590).isSupported) {
            return
        }
        // Only one start can be pending, because a second seekTo replaces the first. For example,
        // seekTo(500) followed by seekTo(200) starts playback once, about 200 ms after the second
        // call.
        getHandler().removeMessages(16)
        val message = Message()
        message.what = 16
        // The aweme is captured now. If feedItem's aweme changes before the delay ends, handleMsg
        // sees a different aid and skips the start. A null aweme leaves obj null, which fails the
        // Aweme check.
        message.obj = feedItem?.aweme
        getHandler().sendMessageDelayed(message, delayMillis)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86589).isSupported) {
            return
        }
        getHandler().removeMessages(16)
        callback?.onPlayStop()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86587).isSupported) {
            return
        }
        getHandler().removeMessages(16)
        callback?.onPlayComplete()
    }

    fun getHandler(): WeakHandler {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86588)
        return if (proxy.isSupported) {
            proxy.result as WeakHandler
        } else {
            weakHandler
        }
    }

    override fun handleMsg(msg: Message) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 86592).isSupported) {
            return
        }
        if (msg.what == 16 && msg.obj is Aweme && (msg.obj as Aweme).aid == feedItem?.aweme?.aid) {
            callback?.onPlayStart()
            EventBus2.post(LiveEnterEvent())
        }
    }

}
