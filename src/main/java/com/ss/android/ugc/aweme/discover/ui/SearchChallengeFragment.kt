package com.ss.android.ugc.aweme.discover.ui

import com.ss.android.ugc.aweme.discover.adapter.SearchChallengeAdapter
import com.ss.android.ugc.aweme.discover.model.SearchChallenge
import com.ss.android.ugc.aweme.discover.presenter.SearchChallengePresenter

/** The hashtag tab: the challenges whose names hold the keyword, page by page. */
class SearchChallengeFragment : SearchOriginalFragment<SearchChallenge>() {
    init {
        offset = SearchTabList.HASHTAG_INDEX
    }

    override fun initPresenter() = bindPresenter(SearchChallengePresenter())

    override fun createAdapter() {
        adapter = SearchChallengeAdapter(searchParam, keyword, this)
    }

    override fun getSearchType() = "challenge"

    /** Source 1 (the search page), query correction 0. */
    override fun getRequestParams(queryType: Int): Array<Any> = arrayOf(queryType, keyword, 1, 0)
}
