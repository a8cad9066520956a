package com.ss.android.ugc.aweme.discover.ui.live

import android.util.Log

/** Counts the live tab's empty and non-empty answers (the search monitor's live result rate). */
object LiveResultMonitor {
    @JvmStatic
    var emptyCount = 0
        private set

    @JvmStatic
    var resultCount = 0
        private set

    @JvmStatic
    fun onResultEmpty() {
        emptyCount++
        Log.i("SearchMonitor", "live result empty ($emptyCount of ${emptyCount + resultCount})")
    }

    @JvmStatic
    fun onResultNotEmpty() {
        resultCount++
    }
}
