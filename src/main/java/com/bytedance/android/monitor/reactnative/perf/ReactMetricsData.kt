package com.bytedance.android.monitor.reactnative.perf

import org.json.JSONObject

/**
 * A React Native page's metrics of one event type.
 */
interface ReactMetricsData {
    fun eventType(): String

    fun toJson(): JSONObject
}
