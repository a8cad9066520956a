/*
 * Lists the sort choices as ints stored in FilterOption.sortType. SORT_GENERAL, 0, is the default
 * used by FilterOptionUtils.
 */
package com.ss.android.ugc.aweme.search.filter

import com.meituan.robust.ChangeQuickRedirect

enum class SortType(val value: Int) {
    SORT_GENERAL(0), SORT_DIGG(1), SORT_PUBLISH_TIME(2);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
