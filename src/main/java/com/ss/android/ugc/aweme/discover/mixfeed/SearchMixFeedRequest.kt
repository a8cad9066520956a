package com.ss.android.ugc.aweme.discover.mixfeed

import com.ss.android.ugc.aweme.search.filter.FilterOption
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * One request of the mixed results: equal requests (same fields) are the same request, so one
 * sent ahead of time is found again by the request built for the page.
 */
data class SearchMixFeedRequest(
    var keyword: String? = null,
    var offset: Int = 0,
    var count: Int = 10,
    var source: Int = 0,
    var searchSource: String? = null,
    var hotSearch: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var searchId: String? = null,
    var queryCorrectType: Int = 1,
    var isFilterSearch: Int = 0,
    var sortType: Int = 0,
    var publishTime: Int = 0,
    var filterDuration: String? = null,
    var enterMethod: String? = null,
    var searchEnterFromPage: String? = null,
    var contentType: Int = 0,
    var isFromNearby: Int = 0,
    var anchorGroupId: String? = null,
    var requestOrder: Int = 0,
    var backtrace: String? = null,
    var extraParams: String? = null,
    var isRichSearch: Int = 0,
    var enterSource: String? = null
) {
    /** The search this request is for; not part of what makes two requests equal. */
    @Transient
    var searchParams: SearchParams? = null

    class SearchMixFeedRequestBuilder {
        @JvmField
        val request = SearchMixFeedRequest()

        fun setParam(param: SearchParams) = apply { request.searchParams = param }
        fun setKeyword(keyword: String?) = apply { request.keyword = keyword }
        fun setOffset(offset: Int) = apply { request.offset = offset }
        fun setCount(count: Int) = apply { request.count = count }
        fun setSource(source: Int) = apply { request.source = source }

        /** Whether the server may correct the keyword: 1 yes, 0 no. */
        fun setNeedCorrect(needCorrect: Boolean) = apply { request.queryCorrectType = if (needCorrect) 1 else 0 }
        fun setEnterMethod(enterMethod: String?) = apply { request.enterMethod = enterMethod }
        fun setSearchEnterFromPage(page: String?) = apply { request.searchEnterFromPage = page }
        fun setHotSearch(hotSearch: Int) = apply { request.hotSearch = hotSearch }
        fun setSearchId(searchId: String?) = apply { request.searchId = searchId }
        fun setBacktrace(backtrace: String?) = apply { request.backtrace = backtrace }

        /** A filter makes the search a filtered one with its sort and publish time. */
        fun setFilterOption(option: FilterOption?) = apply {
            if (option != null) {
                request.isFilterSearch = 1
                request.sortType = option.sortType
                request.publishTime = option.publishTime
            }
        }

        fun markFromNearby() = apply { request.isFromNearby = 1 }
        fun setAnchorGroupId(groupId: String?) = apply { request.anchorGroupId = groupId }
        fun build() = request
    }
}
