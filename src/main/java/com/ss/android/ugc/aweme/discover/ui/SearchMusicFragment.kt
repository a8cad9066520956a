package com.ss.android.ugc.aweme.discover.ui

import com.ss.android.ugc.aweme.discover.adapter.SearchMusicAdapter
import com.ss.android.ugc.aweme.discover.model.SearchMusic
import com.ss.android.ugc.aweme.discover.presenter.SearchMusicPresenter

/** The music tab: the songs that match the keyword, page by page. */
class SearchMusicFragment : SearchOriginalFragment<SearchMusic>() {
    init {
        offset = SearchTabList.MUSIC_INDEX
    }

    override fun initPresenter() = bindPresenter(SearchMusicPresenter())

    override fun createAdapter() {
        adapter = SearchMusicAdapter(searchParam, keyword, this)
    }

    override fun getSearchType() = "music"

    /** Source 1 (the search page), query correction 0. */
    override fun getRequestParams(queryType: Int): Array<Any> = arrayOf(queryType, keyword, 1, 0)
}
