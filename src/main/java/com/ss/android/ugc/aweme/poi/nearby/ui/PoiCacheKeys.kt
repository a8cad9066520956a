/*
 * Keeps a shared, mutable map of PoiCityInfo by string key, plus a helper that forms those keys.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.model.PoiCityInfo

object PoiCacheKeys {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var poiInfoCache = hashMapOf<String, PoiCityInfo>()

    fun joinKey(poiId: String?, source: String?): String {
        val result = PatchProxy.proxy(arrayOf(poiId, source), this, changeQuickRedirect, false, 151085)
        return if (result.isSupported) {
            result.result as String
        } else {
            "$poiId/$source"
        }
    }
}
