/*
 * A gate shared by the whole process that returns true at most once per 1000 ms of
 * elapsedRealtime.
 */
package com.ss.android.ugc.aweme.flowfeed.utils

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Limits a piece of code to run at most once per second.
 */
object ThrottleGate {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var lastCheckTime = 0L

    fun isIntervalElapsed(): Boolean= PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 109081).takeIf { it.isSupported }?.run {
    result as Boolean} ?:SystemClock.elapsedRealtime().let {
        // Only a passing call moves lastCheckTime: with the last pass at 5000, calls at 5600 and
        // 6000 return false then true.
        if (it - lastCheckTime < 1000) {
            false
        } else {
            lastCheckTime = SystemClock.elapsedRealtime()
            true
        }
    }

}
