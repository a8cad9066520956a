package com.ss.android.ugc.aweme.utils

import com.bytedance.framwork.core.monitor.MonitorUtils
import org.json.JSONObject

/** The download component's monitor: each event goes to the monitor SDK. */
class DownloadSlardarMonitorCallback {
    fun monitorEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        MonitorUtils.monitorEvent(serviceName, category, metric, extra)
    }
}
