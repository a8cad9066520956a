package com.ss.android.ugc.aweme.search.service

import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl
import com.ss.android.ugc.aweme.search.param.MobParamSequence

/** The search module's services that the result lists log through. */
object SearchServiceProvider {
    @JvmStatic
    fun getSearchMobService(): SearchMobService = SearchMobService
}

/** The log parameters of the search that is shown now. */
object SearchMobService {
    /** The parameter sequence of the current search; null before any search. */
    fun getCurrentSequence(): MobParamSequence? = MobParamProviderStackImpl.currentProvider
}
