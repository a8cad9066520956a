/*
 * Turns WebMonitor's report callback into a Kotlin lambda, so callers receive reports without
 * subclassing.
 */
package com.ss.android.ugc.aweme.hybrid.monitor

import com.bytedance.android.monitor.webview.WebMonitor
import org.json.JSONObject

class ReportCallbackAdapter(
        private val callback: (appId: String?, code: Int, contexts: JSONObject?, monitorContextObj: Any?) -> Unit
) : WebMonitor() {
    override fun report(appId: String?, code: Int, contexts: JSONObject?, monitorContextObj: JSONObject?) {
        callback(appId, code, contexts, monitorContextObj)
    }
}
