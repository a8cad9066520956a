/*
 * Post-processes a finished search mix-feed task. When the performance switch is on and the last
 * item is a placeholder with pending JSON, it starts a background parse on
 * PerformanceManager.executor and stores that task on the response. It then tags the response with
 * the "search" identifier.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.search.performance.PerformanceManager

class SearchResultPreloadContinuation private constructor() : Continuation<Any?, Any?> {

    companion object {

        @JvmField
        val continuation = SearchResultPreloadContinuation()
    }

    override fun then(task: Task<Any?>): Any {
        // A null result skips all processing.
        val response = task.getResult() as SearchMixFeedResponse?
        if (response != null) {
            if (PerformanceManager.isPerformanceEnabled) {
                val items = response.items
                val size = items.size
                val pendingJson = response.pendingJson
                // Parse the rest of the page in the background when the last item is only a placeholder
                if (items.isNotEmpty() && pendingJson != null && (items.last() as SearchMixFeedItem).isPlaceholder) {
                    response.parseTask = Task.call(
                        PerformanceManager.JsonParseCallable(pendingJson, size, response),
                        PerformanceManager.executor
                    )
                }
            }
            response.setIdlIdentifier("search")
        }
        // The incoming task itself is returned, not the response, so a following continuation gets
        // a Task as its result.
        return task
    }
}
