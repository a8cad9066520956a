package com.ss.android.ugc.aweme.search.service

import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl
import com.ss.android.ugc.aweme.search.param.MobParamSequence
import com.ss.android.ugc.aweme.search.param.SearchMobParam

/** The search module's services that the result lists log through. */
object SearchServiceProvider {
    @JvmStatic
    fun getSearchMobService(): SearchMobService = SearchMobService
}

/** The log parameters of the search that is shown now. */
object SearchMobService {
    /** The parameter sequence of the current search; null before any search. */
    fun getCurrentSequence(): MobParamSequence? = MobParamProviderStackImpl.currentProvider

    fun getMobParamSequence(): MobParamSequence? = getCurrentSequence()

    /** The current search's parameters as a result list logs them; null before any search. */
    fun getMobParams(): SearchMobParams? = getCurrentSequence()?.let { SearchMobParams(it.getInfo()) }
}

/** A search's parameters (its id and keyword) and its source: 1, the search page. */
class SearchMobParams(private val searchInfo: SearchMobParam) {
    fun getSearchInfo(): SearchMobParam = searchInfo

    fun getSearchSource(): Int = 1
}
