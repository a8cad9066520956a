package com.ss.android.ugc.aweme.live_ad.widget

import android.content.Context
import android.view.View

/**
 * Implementers build their view and report session events to the listener.
 */
interface AdWidget {

    fun createView(context: Context): View

    fun setListener(listener: LiveWindowSessionListener)

    /**
     * Told when the live window session closes, pauses or starts or stops animating.
     */
    interface LiveWindowSessionListener {
        fun onClose(time: Long)

        fun onPause(time: Long)

        fun onAnimatingChanged(animating: Boolean)
    }

    fun show()

    fun hide()

    fun pause()

    fun destroy()
}
