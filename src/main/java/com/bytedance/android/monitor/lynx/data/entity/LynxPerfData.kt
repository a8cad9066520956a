package com.bytedance.android.monitor.lynx.data.entity

import com.bytedance.android.monitor.base.BaseNativeInfo
import org.json.JSONObject

/**
 * The Lynx engine's performance numbers of a page, sent under type "performance".
 */
class LynxPerfData(private val metrics: JSONObject) : BaseNativeInfo("performance") {
    override fun fillJson(json: JSONObject) {
        metrics.keys().forEach { json.put(it, metrics.get(it)) }
    }
}
