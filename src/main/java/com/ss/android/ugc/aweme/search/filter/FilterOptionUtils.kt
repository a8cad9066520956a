/*
 * Interprets FilterOption values. A null option, or the pair (SORT_GENERAL, LIMIT_NO) = (0, 0),
 * gives state 0, and anything else gives 1. orDefault substitutes that same pair for null, so a
 * defaulted option always yields state 0.
 */
package com.ss.android.ugc.aweme.search.filter

import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.JvmStatic

object FilterOptionUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null

    @JvmStatic
    fun getFilterState(option: FilterOption?): Int {

        if (option == null) return 0

        // Example: sort 2 with time 0 sorts by publish time and yields 1; sort 0 with time 7 also
        // yields 1.
        return if (option.sortType == SortType.SORT_GENERAL.value && option.publishTime == PublishTimeLimit.LIMIT_NO.value) 0 else 1
    }

    @JvmStatic
    fun orDefault(option: FilterOption?): FilterOption {
        return option ?: FilterOption(SortType.SORT_GENERAL.value, PublishTimeLimit.LIMIT_NO.value)
    }
}
