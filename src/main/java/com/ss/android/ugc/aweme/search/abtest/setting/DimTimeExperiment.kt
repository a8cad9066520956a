/*
 * Declares the two groups of the general_search_new_time_display experiment, CLOSE as 0 and OPEN
 * as 1; TimeFormatterImpl compares the looked-up value against 1.
 */
package com.ss.android.ugc.aweme.search.abtest.setting

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "general_search_new_time_display")
object DimTimeExperiment {

    @Group(a = true)
    const val CLOSE = 0

    @Group
    const val OPEN = 1
}
