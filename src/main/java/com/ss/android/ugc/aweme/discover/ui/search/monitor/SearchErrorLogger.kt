package com.ss.android.ugc.aweme.discover.ui.search.monitor

import android.util.Log

/** Writes the search module's caught errors to logcat under the place they came from. */
object SearchErrorLogger {
    @JvmStatic
    fun logException(e: Throwable, where: String) {
        Log.e("SearchError", where, e)
    }
}
