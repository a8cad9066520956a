/*
 * Looks up a PerformanceRecord by keyword in a shared map. On a miss it returns
 * RecordFactory.create() without putting that record into the map.
 */
package com.ss.android.ugc.aweme.search.performance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RecordRegistry {

    val cache: MutableMap<String, PerformanceRecord> = HashMap()

    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getRecord(keyword: String) = PatchProxy.proxy(arrayOf<Any>(keyword), this, changeQuickRedirect, false, 164480).run {
        if (isSupported) {
            result as PerformanceRecord
        } else {
            cache[keyword] ?: RecordFactory.create()
        }
    }
}
