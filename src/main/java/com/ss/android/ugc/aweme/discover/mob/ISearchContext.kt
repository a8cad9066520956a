package com.ss.android.ugc.aweme.discover.mob

import androidx.annotation.IntDef
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl

/** The state of the current search that every search log reads. */
interface ISearchContext {
    /** A search type is the index of its result tab (SearchTabList). */
    @IntDef(0, 1, 2, 3, 4, 5, 6, 7)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchTypeInt

    fun getSearchId(searchType: Int): String

    /** The request id of the current search: the current parameter's name. */
    fun getRequestId(searchType: Int): String {
        return MobParamProviderStackImpl.currentProvider?.getCurrentParam()?.name ?: ""
    }

    /** The kinds of result lists that a search event comes from. */
    interface ResultType {
        object SearchContextSource {
            /** The search type of an entry type: the entry types are the result tabs' indexes. */
            @JvmStatic
            fun fromEntryType(entryType: Int): Int = entryType
        }
    }

    companion object {
        /** The search type of a result tab, by the tab's name; -1 for a tab that is not shown. */
        @JvmStatic
        fun getSearchType(tabName: String?): Int {
            return if (tabName == null) -1 else SearchTabList.indexOfTab(tabName)
        }
    }
}
