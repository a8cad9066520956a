package com.ss.android.ugc.aweme.util

import android.util.Log

/** The app's debug log lines (logcat, tag "aweme"). */
object LogUtils {
    @JvmStatic
    fun log(message: String?) {
        Log.d("aweme", message.orEmpty())
    }
}
