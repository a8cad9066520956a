/*
 * Contract for monitoring reports: a URL, an event name, four JSON sections and a sampling rate,
 * passed in one call.
 */
package com.bytedance.bdp.plugin.event

import com.bytedance.bdp.plugin.base.Plugin
import org.json.JSONObject

interface SdkMonitorPlugin : Plugin {

    fun reportEvent(url: String, eventName: String, commonJsonOb: JSONObject, categoryJsonOb: JSONObject, metricJsonOb: JSONObject, extraJsonOb: JSONObject, samplingRate: Int)
}
