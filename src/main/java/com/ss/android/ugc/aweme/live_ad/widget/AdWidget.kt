package com.ss.android.ugc.aweme.live_ad.widget

import android.content.Context
import android.view.View

/**
 * Implementers build their view and report session events to the listener.
 */
interface AdWidget {

    fun createView(context: Context): View

    fun setListener(listener: LiveWindow.LiveWindowSessionListener)

    fun show()

    fun hide()

    fun pause()

    fun destroy()
}
