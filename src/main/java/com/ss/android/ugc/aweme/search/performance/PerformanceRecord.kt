/*
 * Holds timings, request details and a count for one search keyword. removeNegativeValues edits a
 * JSONObject in place.
 */
package com.ss.android.ugc.aweme.search.performance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.api.RequestInfoProvider
import org.json.JSONObject

class PerformanceRecord(val keyword: String) {

    var startTime: Long = 0

    var renderTime: Long = 0

    var duration: Long = 0

    var requestInfo: RequestInfoProvider? = null

    var count = 0

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun removeNegativeValues(json:JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 164478).isSupported) {
            return
        }
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val value = json.get(key)
            // Only Int and Long values are checked, so a negative Double or a numeric string
            // stays. Removing through the keys iterator deletes the entry from json itself.
            if (value is Int && value < 0 || value is Long && value < 0) {
                iterator.remove()
            }
        }
    }
}
