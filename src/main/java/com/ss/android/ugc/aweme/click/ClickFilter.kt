package com.ss.android.ugc.aweme.click

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/** Drops repeated taps: a tap on a view within 500 ms of its last accepted tap is illegal. */
object ClickFilter {
    private const val INTERVAL_MS = 500L
    private val lastClicks = WeakHashMap<View, Long>()

    @JvmStatic
    fun isIllegal(view: View?): Boolean {
        if (view == null) {
            return false
        }
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[view]
        if (last != null && now - last < INTERVAL_MS) {
            return true
        }
        lastClicks[view] = now
        return false
    }
}
