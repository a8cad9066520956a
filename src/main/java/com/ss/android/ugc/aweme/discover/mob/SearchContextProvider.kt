/*
 * Process-wide holder of the current search context. bindSearchParam takes the search type and
 * query from the params found for a root view, adds the caller's enter-from and position, and
 * stores them in fields. The static getters then read those fields. Until a bind happens, the
 * getters return the empty defaults.
 */
package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl

object SearchContextProvider : ISearchContext {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    var searchEntered: Boolean = false
    var searchShowing: Boolean = false
    var pendingSearch: Boolean = false

    @ISearchContext.SearchTypeInt
    var searchType: Int = 0

    /**
     * -1 is the default both here and in bindSearchParam, so an unset position reads as -1.
     */
    var searchPosition: Int = -1
    var tabIndex: Int = 0
    var lastTabIndex: Int = 0

    private var searchQuery: String = ""
    private var enterFrom: String = ""

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun getEnterFrom() = enterFrom

    @JvmStatic
    fun getSearchQuery() = searchQuery

    @Deprecated("SearchMobParamService.getCurrentParamProvider()?.getCurrentMobParam()?.searchId")
    override fun getSearchId(searchType: Int): String {
        // Returns "" whenever there is no current provider, no current param or no value; the
        // searchType argument is not read.
        return MobParamProviderStackImpl.currentProvider?.getCurrentParam()?.value
            ?: ""
    }

    fun bindSearchParam(
        rootView: View?,
        enterFrom: String?,
        searchPosition: Int = -1,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(rootView, enterFrom, searchPosition),
                this,
                quickRedirect,
                false,
                87931
            ).isSupported
        ) {
            return
        }
        // A null root view leaves all of the stored context unchanged.
        if (rootView == null) return
        val searchMob = ImpressionTracker.getSearchParam(rootView)
        // searchType takes the builder's searchPosition. The searchPosition argument is stored
        // separately, in the field of that name below.
        searchType = searchMob.searchPosition
        searchQuery = searchMob.searchLabel
        // A null enterFrom is stored as "", so getEnterFrom never returns null.
        this.enterFrom = enterFrom ?: ""
        this.searchPosition = searchPosition
    }
}
