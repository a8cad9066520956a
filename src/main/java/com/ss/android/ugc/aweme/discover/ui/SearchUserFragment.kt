package com.ss.android.ugc.aweme.discover.ui

import com.ss.android.ugc.aweme.discover.adapter.SearchUserAdapter
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.discover.api.SearchApi
import com.ss.android.ugc.aweme.discover.model.SearchUserList
import com.ss.android.ugc.aweme.discover.presenter.SearchPagePresenter

/** The user tab: the users whose names hold the keyword, page by page, with their Lynx cards. */
class SearchUserFragment : SearchOriginalFragment<SearchUser>() {
    init {
        offset = SearchTabList.USER_INDEX
    }

    override fun initPresenter() = bindPresenter(
        SearchPagePresenter(SearchApi::searchUsers, { page -> page.userList }, { page -> page.hasMore }, { page -> page.cursor })
    )

    override fun createAdapter() {
        adapter = SearchUserAdapter(searchParam, keyword, this)
    }

    override fun getSearchType() = "user"
}
