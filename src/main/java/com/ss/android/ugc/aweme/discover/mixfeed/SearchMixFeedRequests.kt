/*
 * Builds a first-page search mix-feed request from SearchParams and sends it through the search
 * API. buildMixFeedRequest fills in the keyword, page size, enter method, hot-search page, filter
 * option, location, nearby flag and anchor group id. It also records how long the build took in
 * the statistics entry for that param. searchMixFeedTask passes the request's fields to
 * searchMixFeedList and returns that task. Along with them it sends device values read from
 * SearchRequestParams at call time.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import bolts.Task
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.discover.api.SearchApiNew
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics
import com.ss.android.ugc.aweme.discover.ui.SearchBaseFragment
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.search.model.SearchParams
import com.ss.android.ugc.aweme.search.model.isFromNearby

object SearchMixFeedRequests {

    @JvmStatic
    fun searchMixFeedTask(request: SearchMixFeedRequest): Task<SearchMixFeedResponse> {
        // City code, GPS status, carrier region, network quality and location permission are not
        // kept in the request; they are read fresh on every call.
        return SearchApiNew.create().searchMixFeedList(request.keyword, request.offset, request.count, request.source, request.searchSource,
            request.hotSearch, request.latitude, request.longitude, request.searchId, request.queryCorrectType, request.isFilterSearch, request.sortType,
            request.publishTime, request.filterDuration, SearchRequestParams.getCityCode(), SearchRequestParams.getGpsStatus(),
            SearchRequestParams.getCarrierRegion(), request.enterMethod, request.searchEnterFromPage, SearchRequestParams.getNetworkQuality(), SearchRequestParams.getLocationPermission(),
            request.contentType, request.isFromNearby, request.anchorGroupId, request.requestOrder, request.backtrace, request.extraParams, request.isRichSearch, request.enterSource)
    }

    @JvmStatic
    fun buildMixFeedRequest(param: SearchParams): SearchMixFeedRequest {
        val startTime = System.currentTimeMillis()
        try {
            // Enter method falls back to the search-from value when it is null or empty. Hot
            // search is 0 unless search-from is "hot_search_section_search" or
            // "default_search_keyword", in which case SearchBaseFragment.defaultPage is used.
            val builder = SearchMixFeedRequest.SearchMixFeedRequestBuilder()
                .setParam(param)
                .setKeyword(param.getKeyword())
                .setOffset(0)
                .setCount(SearchRequestParams.getPageSize())
                .setSource(0)
                .setNeedCorrect(param.getNeedCorrect())
                .setEnterMethod(if (param.getEnterMethod().isNullOrEmpty()) param.getSearchFrom() else param.getEnterMethod())
                .setSearchEnterFromPage(param.getSearchEnterFromPage())
                .setHotSearch(if (param.getSearchFrom() != "hot_search_section_search" && param.getSearchFrom() != "default_search_keyword") 0 else SearchBaseFragment.defaultPage)
            val filterBuilder = builder.setFilterOption(param.getFilterOption())
            // Use the cached location, else ask the location helper for one
            val applicationContext = AppContextManager.INSTANCE.getApplicationContext()
            val location = SearchRequestParams.getCachedLocation()
                ?: LocationHelper.getInstance(applicationContext).getLocation(null)
            // If neither the cache nor the helper returns a location, latitude and longitude keep
            // the request's defaults.
            if (location != null) {
                filterBuilder.request.latitude = location.latitude
                filterBuilder.request.longitude = location.longitude
            }
            val searchEnterParam = param.getSearchEnterParam()
            if (searchEnterParam != null && searchEnterParam.isFromNearby) {
                builder.markFromNearby()
            }
            // The group id is used only when consumeIsAnchor returns "1", and a null group id
            // becomes an empty string; in every other case the anchor group id is empty.
            val anchorGroupId = if (param.getSearchEnterParam()?.consumeIsAnchor() == "1") {
                param.getSearchEnterParam()?.getGroupId() ?: ""
            } else {
                ""
            }
            return builder
                .setAnchorGroupId(anchorGroupId)
                .build()
        } finally {
            // Because this runs in finally, the build time is recorded even when a builder step
            // throws; for example, 12 ms elapsed is stored as 12.
            SearchStatistics.SearchTaskBuilderFactory.obtain(param).searchRequestRenderTime = (System.currentTimeMillis() - startTime).toInt()
        }
    }
}
