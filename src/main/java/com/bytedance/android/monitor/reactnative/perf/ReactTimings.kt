/*
 * Holds a React Native page's load timestamps and writes them as one flat JSON object, keyed
 * page_start through detach. Every field starts at 0, so a moment that was never recorded is sent
 * as 0.
 */
package com.bytedance.android.monitor.reactnative.perf

import org.json.JSONObject

/**
 * A React Native page's load timings (ms), sent under type "performance".
 */
class ReactTimings : ReactMetricsData {
    var pageStartTime: Long = 0
    var startLoadTime: Long = 0
    var firstDrawTime: Long = 0
    var firstScreenTime: Long = 0
    var pageFinishTime: Long = 0
    var dynamicUpdateTime: Long = 0
    var visibleTime: Long = 0
    var detachTime: Long = 0

    override fun eventType(): String = "performance"

    override fun toJson(): JSONObject = JSONObject()
        .put("page_start", pageStartTime).put("start_load", startLoadTime).put("first_draw", firstDrawTime)
        .put("first_screen", firstScreenTime).put("page_finish", pageFinishTime)
        .put("dynamic_update", dynamicUpdateTime).put("visible", visibleTime).put("detach", detachTime)
}
