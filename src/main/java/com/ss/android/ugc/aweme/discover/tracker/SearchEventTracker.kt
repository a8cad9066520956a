/*
 * Times one search request. Building a tracker makes a SearchEventRecord that starts its clock at
 * once and is published as the shared record. finish() stores the elapsed milliseconds, logs them
 * and returns that record.
 */
package com.ss.android.ugc.aweme.discover.tracker

import android.util.Log
import com.ss.android.ugc.aweme.app.api.RequestInfoProvider

/** Times a search request from create() to finish(); record is the request being tracked. */
class SearchEventTracker private constructor(type: Int) {
    private val current = SearchEventRecord(type)
    private var requestInfo: RequestInfoProvider? = null

    init {
        // Each new tracker overwrites the shared record, so it points at the newest tracker's
        // request rather than at one still running.
        record = current
    }

    fun setRequestId(requestId: String?) = apply { current.requestId = requestId }

    fun setRequestInfo(provider: RequestInfoProvider?) = apply { requestInfo = provider }

    /**
     * Calling it again measures once more from the same start and overwrites duration.
     */
    fun finish(): SearchEventRecord {
        current.duration = System.currentTimeMillis() - current.startTime
        Log.d("SearchEventTracker", "finished: type=${current.type} request=${current.requestId} in ${current.duration} ms")
        return current
    }

    class Factory {
        fun create(type: Int): SearchEventTracker = SearchEventTracker(type)
    }

    companion object {
        @JvmField
        val factory = Factory()

        @JvmField
        var record: SearchEventRecord? = null
    }
}
