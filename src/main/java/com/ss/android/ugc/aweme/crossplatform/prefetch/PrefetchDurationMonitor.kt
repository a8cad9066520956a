/*
 * Describes the hybrid_prefetch_duration_monitor event: three JSON objects hold timings, extra
 * data and results, and an optional HybridMonitorSession can be attached to it.
 */
package com.ss.android.ugc.aweme.crossplatform.prefetch

import com.ss.android.ugc.aweme.event.EventBuilder
import com.ss.android.ugc.aweme.hybrid.monitor.HybridMonitorSession
import org.json.JSONObject

class PrefetchDurationMonitor : EventBuilder<PrefetchDurationMonitor>("hybrid_prefetch_duration_monitor") {

    @JvmField
    val timings: JSONObject = JSONObject()
    @JvmField
    val extras: JSONObject = JSONObject()
    @JvmField
    val results: JSONObject = JSONObject()

    @JvmField
    var monitor: HybridMonitorSession? = null

    fun flush() {

    }

    companion object
}
