package com.ss.android.ugc.aweme.search.performance

/** A performance record for a keyword that has none yet. */
object RecordFactory {
    @JvmStatic
    fun create() = PerformanceRecord("")
}
