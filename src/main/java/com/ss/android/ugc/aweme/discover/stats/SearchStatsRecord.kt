package com.ss.android.ugc.aweme.discover.stats

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.model.SearchApiResult
import com.ss.android.ugc.aweme.monitor.Analytics

/** The timings and flags of one search, reported with its result. */
class SearchStatsRecord {
    /** 1 when the result came from a request sent ahead of time. */
    var isRequestAhead = 0
    var searchRequestRenderTime = 0
    /** When the request was sent, its answer handled and the result shown (uptime ms, 0 = not yet). */
    var startTime = 0L
    var dataHandledTime = 0L
    var endTime = 0L
    /** 0 shown, 1 failed, 2 cancelled. */
    var status = -1
        private set
    var errorMessage: String? = null
        private set
    var resultCount = 0
        private set
    var requestId: String? = null
        private set
    var result: SearchApiResult? = null
        private set

    fun markStart() = apply { startTime = SystemClock.uptimeMillis() }

    fun markDataHandled() = apply { dataHandledTime = SystemClock.uptimeMillis() }

    fun markEnd() = apply { endTime = SystemClock.uptimeMillis() }

    fun finish() = markEnd()

    /** Logs the search's timings and outcome. */
    fun report() = apply {
        Analytics.record("search_result_stats status=$status count=$resultCount " +
            "duration=${endTime - startTime} request_id=$requestId", status)
    }

    fun setStatus(value: Int) = apply { status = value }

    fun setErrorMessage(value: String?) = apply { errorMessage = value }

    fun setResultCount(value: Int) = apply { resultCount = value }

    fun setRequestId(value: String?) = apply { requestId = value }

    fun setResult(value: SearchApiResult?) = apply { result = value }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
