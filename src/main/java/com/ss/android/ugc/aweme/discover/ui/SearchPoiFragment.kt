package com.ss.android.ugc.aweme.discover.ui

import com.ss.android.ugc.aweme.discover.adapter.SearchPoiAdapter
import com.ss.android.ugc.aweme.discover.model.SearchPoi
import com.ss.android.ugc.aweme.discover.presenter.SearchPoiPresenter

/**
 * The place tab (shown when the settings list it): the places whose names hold the keyword. The
 * app asks for no location, so the search is not bounded by distance (radius 0).
 */
class SearchPoiFragment : SearchOriginalFragment<SearchPoi>() {
    init {
        offset = SearchTabList.POI_INDEX
    }

    override fun initPresenter() = bindPresenter(SearchPoiPresenter())

    override fun createAdapter() {
        adapter = SearchPoiAdapter(searchParam, keyword, this)
    }

    override fun getSearchType() = "poi"

    /** No location: latitude and longitude 0, radius 0. */
    override fun getRequestParams(queryType: Int): Array<Any> = arrayOf(queryType, keyword, 0, 0.0, 0.0, 0)
}
