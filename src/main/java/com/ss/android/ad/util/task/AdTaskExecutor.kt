package com.ss.android.ad.util.task

import android.os.Handler
import android.os.Looper

/** Runs the ad UI's tasks on the main thread; a task posted can be taken back before it runs. */
object AdTaskExecutor {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable?) {
        if (task != null) handler.post(task)
    }

    @JvmStatic
    fun remove(task: Runnable?) {
        if (task != null) handler.removeCallbacks(task)
    }
}
