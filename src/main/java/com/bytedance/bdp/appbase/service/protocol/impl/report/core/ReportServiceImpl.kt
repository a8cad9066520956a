/*
 * Builds one BdpAppEvent from the event name and the app's info, adds each key of the params JSON,
 * and flushes it. Null params send the bare event.
 */
package com.bytedance.bdp.appbase.service.protocol.impl.report.core

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.base.event.BdpAppEvent
import com.bytedance.bdp.appbase.service.protocol.report.ReportService
import org.json.JSONObject

/** Sends the app's events as BdpAppEvents, so each carries the app's common parameters. */
class ReportServiceImpl(context: SandboxAppContext) : ReportService(context) {
    override fun report(eventName: String, params: JSONObject?) {
        // The cast expects a BaseAppContext; any other context type throws.
        val builder = BdpAppEvent.builder(eventName, (context as BaseAppContext).getAppInfo())
        params?.keys()?.forEach { builder.kv(it, params.opt(it)) }
        builder.flush()
    }

    override fun onDestroy() {
    }
}
