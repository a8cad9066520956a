package com.ss.android.ugc.aweme.discover.stats

import com.ss.android.ugc.aweme.search.model.SearchParams
import java.util.WeakHashMap

/** The statistics record of each search, kept while its parameters live. */
object SearchStatistics {
    private val records = WeakHashMap<SearchParams, SearchStatsRecord>()

    /** How many result cards have been bound so far. */
    @JvmStatic
    @Volatile
    private var position = 0

    @JvmStatic
    fun getPosition() = position

    @JvmStatic
    fun setPosition(value: Int) {
        position = value
    }

    @JvmStatic
    fun of(params: SearchParams?): SearchStatsRecord {
        if (params == null) return SearchStatsDefaults.emptyRecord()
        return synchronized(records) { records.getOrPut(params) { SearchStatsRecord() } }
    }

    object SearchTaskBuilderFactory {
        @JvmStatic
        fun obtain(params: SearchParams): SearchStatsRecord = of(params)

        @JvmStatic
        fun create(params: SearchParams): SearchStatsRecord = of(params)
    }
}
