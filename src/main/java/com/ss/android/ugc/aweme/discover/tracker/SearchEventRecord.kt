/*
 * Holds what is known of one tracked search request, which SearchEventTracker fills in.
 */
package com.ss.android.ugc.aweme.discover.tracker

import android.util.Log

/** One search request as the tracker saw it. */
class SearchEventRecord(@JvmField val type: Int) {
    @JvmField
    var requestId: String? = null
    @JvmField
    var errorMessage: String? = null
    /**
     * Wall-clock milliseconds taken when the record is built, so duration counts from creation.
     */
    @JvmField
    var startTime: Long = System.currentTimeMillis()
    @JvmField
    var duration: Long = 0
    @JvmField
    var failed: Boolean = false

    /**
     * Sets failed, logs the type, request id and error at debug level, and returns this for
     * chaining.
     */
    fun markFailed(): SearchEventRecord = apply {
        failed = true
        Log.d("SearchEventTracker", "failed: type=$type request=$requestId error=$errorMessage")
    }
}
