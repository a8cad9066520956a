package com.ss.android.ugc.aweme.search

import com.bytedance.framwork.core.monitor.MonitorUtils
import org.json.JSONObject

/** The search module's services for the Lynx pages outside search. */
object SearchServiceProvider {
    @JvmStatic
    fun get(): SearchServiceProvider? = this

    /** Reports a Lynx page's status (e.g. "firstscreen") with its session and height to the monitor. */
    fun reportStatus(status: String, sessionId: String, height: Int) {
        MonitorUtils.monitorEvent("search_lynx_status", JSONObject().put("status", status).put("session_id", sessionId),
            JSONObject().put("height", height), null)
    }
}
