/*
 * Turns a protocol report into one BdpAppEvent built with the app's info, copies each parameter in
 * as a key-value pair, then flushes it.
 */
package com.bytedance.bdp.appbase.service.protocol.impl.appinfo

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.base.event.BdpAppEvent
import com.bytedance.bdp.appbase.service.protocol.report.ReportProtocolService
import org.json.JSONObject

/** Reports the app's protocol events (a JSON object's or a map's keys as parameters) as BdpAppEvents. */
class AppInfoServiceImpl(context: SandboxAppContext) : ReportProtocolService(context) {
    override fun reportEvent(eventName: String, params: Any?, time: Long) {
        // The cast expects a BaseAppContext; any other context type throws ClassCastException.
        val builder = BdpAppEvent.builder(eventName, (context as BaseAppContext).getAppInfo())
        // Params of any other type, or null, add nothing, so the event is sent bare.
        when (params) {
            is JSONObject -> params.keys().forEach { builder.kv(it, params.opt(it)) }
            is Map<*, *> -> params.forEach { (k, v) -> builder.kv(k.toString(), v) }
        }
        builder.flush()
    }

    override fun onDestroy() {
    }
}
