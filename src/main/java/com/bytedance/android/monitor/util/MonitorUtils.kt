package com.bytedance.android.monitor.util

/**
 * When the user's last click happened, which a page's navigation record takes as its start.
 */
object MonitorUtils {
    @Volatile
    private var clickStart: Long = 0

    @JvmStatic
    fun markClick() {
        clickStart = System.currentTimeMillis()
    }

    @JvmStatic
    fun getClickStart(): Long = clickStart
}
