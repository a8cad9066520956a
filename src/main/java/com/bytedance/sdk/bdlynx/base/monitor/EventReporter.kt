package com.bytedance.sdk.bdlynx.base.monitor

import com.bytedance.bdp.plugin.event.SdkMonitorPluginProxy
import org.json.JSONObject

/** Sends an SDK event with its categories and metrics to the host's monitor plugin. */
object EventReporter {
    fun report(eventName: String, categories: JSONObject = JSONObject(), metrics: JSONObject = JSONObject(), extra: JSONObject = JSONObject()) {
        SdkMonitorPluginProxy.reportEvent("", eventName, JSONObject(), categories, metrics, extra, 1)
    }
}
