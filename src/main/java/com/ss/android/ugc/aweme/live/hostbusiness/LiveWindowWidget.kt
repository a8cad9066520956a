package com.ss.android.ugc.aweme.live.hostbusiness

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.live_ad.widget.AdWidget

/**
 * The small live window that stays over a landing page while the room goes on (the stream itself is
 * the live player's). A tap closes it; pausing or closing tells the listener when it happened.
 */
class LiveWindowWidget : AdWidget {
    private var view: View? = null
    private var listener: AdWidget.LiveWindowSessionListener? = null

    var paused = false
        private set

    override fun createView(context: Context): View {
        val density = context.resources.displayMetrics.density
        return FrameLayout(context).apply {
            minimumWidth = (90 * density).toInt()
            minimumHeight = (160 * density).toInt()
            setBackgroundColor(Color.DKGRAY)
            setOnClickListener { close() }
        }.also { view = it }
    }

    override fun setListener(listener: AdWidget.LiveWindowSessionListener) {
        this.listener = listener
    }

    override fun show() {
        view?.visibility = View.VISIBLE
        paused = false
    }

    override fun hide() {
        view?.visibility = View.GONE
    }

    override fun pause() {
        if (!paused) {
            paused = true
            listener?.onPause(SystemClock.elapsedRealtime())
        }
    }

    private fun close() {
        hide()
        listener?.onClose(SystemClock.elapsedRealtime())
    }

    override fun destroy() {
        view = null
        listener = null
    }
}
