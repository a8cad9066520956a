package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment search_result_extra_info_clickable: whether a result's title has tappable mentions. */
@ABKey(a = "search_result_extra_info_clickable")
object SearchResultExtraInfoClickable {
    @JvmStatic
    fun isClickable(defaultValue: Boolean): Boolean =
        ABTestManager.getInstance().getBooleanValue(SearchResultExtraInfoClickable::class.java, true, "search_result_extra_info_clickable", 0, defaultValue)
}
