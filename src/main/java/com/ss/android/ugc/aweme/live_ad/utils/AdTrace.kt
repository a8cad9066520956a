/*
 * Holds a shared, mutable trace start time that callers may set directly and read through
 * getStartTime, plus a log entry point.
 */
package com.ss.android.ugc.aweme.live_ad.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AdTrace {
    @JvmStatic
    var redirect: ChangeQuickRedirect? = null

    @JvmField
    var startTime: Long = 0

    @JvmStatic
    fun getStartTime() = startTime

    @JvmStatic
    fun log(msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), null, redirect, true, 133026).isSupported) return
    }
}
