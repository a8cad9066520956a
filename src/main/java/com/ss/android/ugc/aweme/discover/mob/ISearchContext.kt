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

    /** The server's numbers of the result tabs' search types (2 hashtags, 9 live) and their names. */
    object Tab {
        private val NAMES = arrayOf("general", "video", "hashtag", "user", "music", "poi", "goods", "", "", "live")

        @JvmStatic
        fun nameOf(type: Int): String = NAMES.getOrElse(type) { "" }

        object SearchContextSource {
            @JvmStatic
            fun getName(type: Int): String = nameOf(type)
        }
    }

    /** The name of a search type, as the live cards log it. */
    object SearchType {
        @JvmStatic
        fun getName(type: Int): String = Tab.nameOf(type)
    }

    object SearchTypes {
        @JvmStatic
        fun typeOf(type: Int): String = Tab.nameOf(type)
    }

    object SearchContextSource {
        @JvmStatic
        fun getSearchTypeName(type: Int): String = Tab.nameOf(type)
    }

    object SearchContextKind {
        @JvmStatic
        fun getName(type: Int): String = Tab.nameOf(type)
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
        /** The tab type that a result's logs carry: the name of its search type. */
        @JvmStatic
        fun tabTypeOf(type: Int): String = Tab.nameOf(type)

        /** The search label that a result's logs carry: its search type's name. */
        @JvmStatic
        fun labelOf(type: Int): String = Tab.nameOf(type)

        /** The search type of a result tab, by the tab's name; -1 for a tab that is not shown. */
        @JvmStatic
        fun getSearchType(tabName: String?): Int {
            return if (tabName == null) -1 else SearchTabList.indexOfTab(tabName)
        }
    }
}
