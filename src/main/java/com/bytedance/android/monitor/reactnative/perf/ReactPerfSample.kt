package com.bytedance.android.monitor.reactnative.perf

import org.json.JSONObject

/**
 * A React Native page's exposure sample at detach, sent under type "blank".
 */
class ReactPerfSample : ReactMetricsData {
    var ratio = 0f
    var collectTime = 0L
    var calculateTime = 0L
    var elapsedTime = 0L

    override fun eventType(): String = "blank"

    override fun toJson(): JSONObject = JSONObject()
        .put("effective_percentage", ratio.toDouble()).put("collect_time", collectTime)
        .put("calculate_time", calculateTime).put("cost_time", elapsedTime)
}
