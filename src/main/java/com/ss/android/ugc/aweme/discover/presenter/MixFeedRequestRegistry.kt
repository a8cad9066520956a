/*
 * Process-wide registry of mix-feed requests sent ahead of time, each stored under its request
 * together with the Task that will produce its SearchMixFeedResponse. A consumer calls
 * popPendingRequest with an equal request to take the pair out, and a hit also flags the request's
 * statistics record as served ahead. Separately, incrementRequestCount raises requestCount, which
 * isAllRequestsDone compares with expectedCount. All state lives in the singleton and is shared by
 * every caller.
 */
package com.ss.android.ugc.aweme.discover.presenter

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedRequest
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse
import com.ss.android.ugc.aweme.discover.stats.SearchStatistics
import com.ss.android.ugc.aweme.discover.stats.SearchStatsDefaults
import com.ss.android.ugc.aweme.discover.stats.SearchStatsRecord
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

object MixFeedRequestRegistry {
    @JvmStatic
    val pendingRequests = HashMap<SearchMixFeedRequest, Pair<SearchMixFeedRequest, Task<SearchMixFeedResponse>>>()
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmStatic
    val perfEnabled: Boolean
    @JvmStatic
    var requestStartTime = 0L
    @JvmStatic
    var requestCount = 0
    @JvmStatic
    var expectedCount = 0

    init {
        // Read once, when the object is first initialised.
        perfEnabled = LayoutInflaterProvider.isEnabled()
    }

    private fun removePendingRequest(request: SearchMixFeedRequest) {
        if (PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 88708).isSupported) return
        pendingRequests.remove(request)
    }

    @JvmStatic
    fun isAllRequestsDone() = requestCount > 0 && expectedCount == requestCount

    private fun getPendingRequest(request: SearchMixFeedRequest): Pair<SearchMixFeedRequest, Task<SearchMixFeedResponse>>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 88711)
        if (result.isSupported) return result.result as Pair<SearchMixFeedRequest, Task<SearchMixFeedResponse>>?
        val pair = pendingRequests[request] ?: return null
        val record = SearchStatistics.of(request.searchParams)
        // Marks the statistics record as served by a request sent ahead of time
        if (PatchProxy.proxy(arrayOf<Any?>(), record, SearchStatsRecord.changeQuickRedirect, false, 86023).isSupported) {
            return pair
        }
        // A record equal to the default empty record is left unflagged; any other record gets
        // isRequestAhead = 1.
        if (record == SearchStatsDefaults.emptyRecord()) {
            return pair
        }
        record.isRequestAhead = 1
        return pair
    }

    @JvmStatic
    fun incrementRequestCount() {
        requestCount++
    }

    fun popPendingRequest(request: SearchMixFeedRequest): Pair<SearchMixFeedRequest, Task<SearchMixFeedResponse>>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 88710)
        if (result.isSupported) return result.result as Pair<SearchMixFeedRequest, Task<SearchMixFeedResponse>>?
        val pair = getPendingRequest(request)
        // Removal follows the lookup, so each pending request is handed out once and a second pop
        // with the same request returns null.
        removePendingRequest(request)
        return pair
    }
}
