/*
 * Player view that reports playback position to progressListener and routes taps to a plain
 * callback. progressTask runs on the Timer's background thread and hops to the main thread with
 * post before reading playerManager.currentPosition, so the listener runs on the UI thread.
 * interruptProgress cancels only that task, while release cancels the whole timer. A cancelled
 * task or timer cannot be scheduled again.
 */
package com.ss.android.ugc.aweme.discover.commodity.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.video.PlayerManager
import java.util.Timer
import java.util.TimerTask

/**
 * CommodityCardManager creates it over its player. playerManager supplies the position handed to
 * progressListener.
 */
class ProgressPlayerView constructor(
    context: Context,
    val playerManager: PlayerManager,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives currentPosition from playerManager on each tick. When it is null, ticks still fire
     * but report to nobody.
     */
    var progressListener: ((progress: Long) -> Unit)? = null

    /**
     * The task object is created once, together with the view. A TimerTask can be scheduled only
     * once, so scheduling it a second time, or after interruptProgress, throws
     * IllegalStateException.
     */
    val progressTask = object : TimerTask() {
        override fun run() {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    84465
                ).isSupported
            ) {
                return
            }
            // TimerTask.run executes on the timer thread, so the position read and the listener
            // call are posted to the view's main-thread queue.
            this@ProgressPlayerView.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(
                            arrayOfNulls<Any>(0),
                            this,
                            changeQuickRedirect,
                            false,
                            84464
                        ).isSupported
                    ) {
                        return
                    }
                    progressListener?.invoke(playerManager.currentPosition)
                }
            })
        }
    }

    /**
     * Created with the view, so its background thread exists from construction until release
     * cancels it.
     */
    val timer = Timer()

    private var clickCallback: (() -> Unit)? = null

    /** Stops the progress updates. */
    fun interruptProgress() {
        progressTask.cancel()
    }

    fun release() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                84468
            ).isSupported
        ) {
            return
        }
        // Cancelling the timer discards every task scheduled on it, including progressTask, and
        // lets its thread end. Any later schedule on this timer throws.
        timer.cancel()
        clickCallback?.invoke()
    }

    fun setClickListener(clickListener: () -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(clickListener),
                this,
                changeQuickRedirect,
                false,
                84469
            ).isSupported
        ) {
            return
        }
        // Each call installs a new ClickListener, replacing whatever listener was set before
        // through setOnClickListener.
        setOnClickListener(ClickListener(clickListener))
    }

    /**
     * Reports the tap to ClickAgent before running the callback.
     */
    class ClickListener(private val callback: () -> Unit) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    84463
                ).isSupported
            ) {
                return
            }
            ClickAgent.onClick(v)
            callback()
        }
    }
}
