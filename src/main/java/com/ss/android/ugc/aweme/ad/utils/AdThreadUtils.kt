package com.ss.android.ugc.aweme.ad.utils

import android.os.Handler
import android.os.Looper

/** Runs ad work on the main thread. */
object AdThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs the block later on the main thread. */
    @JvmStatic
    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Runs the block now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else post(block)
    }
}
