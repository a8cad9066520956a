package com.ss.android.ugc.aweme.discover.stats

/** The record of a search that has none of its own; nothing is kept on it. */
object SearchStatsDefaults {
    private val EMPTY = SearchStatsRecord()

    @JvmStatic
    fun emptyRecord() = EMPTY
}
