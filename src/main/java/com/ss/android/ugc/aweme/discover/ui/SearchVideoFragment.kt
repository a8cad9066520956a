/*
 * Video result tab. It gives the base list its tab index and builds a paging presenter over the
 * video search API that reads each page's awemeList, hasMore and cursor. Its video adapter is
 * built from the current search params and keyword.
 */
package com.ss.android.ugc.aweme.discover.ui

import com.ss.android.ugc.aweme.discover.adapter.SearchVideoAdapter
import com.ss.android.ugc.aweme.discover.api.SearchApi
import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.discover.presenter.SearchPagePresenter
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The video tab: the videos of the keyword, page by page. */
class SearchVideoFragment : SearchOriginalFragment<Aweme>() {
    init {
        offset = SearchTabList.VIDEO_INDEX
    }

    override fun initPresenter() = bindPresenter(
        SearchPagePresenter(SearchApi::searchVideos, { page -> page.awemeList }, { page -> page.hasMore }, { page -> page.cursor })
    )

    override fun createAdapter() {
        adapter = SearchVideoAdapter(searchParam, keyword, this)
    }

    override fun getSearchType() = "video"
}
