/*
 * Holds a search sort type and a publish-time limit as the int values of SortType and
 * PublishTimeLimit. As a data class, two options are equal only when both ints match.
 */
package com.ss.android.ugc.aweme.search.filter

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

/**
 * 搜索排序筛选参数
 */
data class FilterOption(val sortType: Int, val publishTime: Int) : Serializable  {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
