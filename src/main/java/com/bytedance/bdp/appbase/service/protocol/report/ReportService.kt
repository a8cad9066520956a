package com.bytedance.bdp.appbase.service.protocol.report

import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext
import org.json.JSONObject

/** A mini app's events, sent with its common parameters. */
abstract class ReportService(context: SandboxAppContext) : ContextService<SandboxAppContext>(context) {
    abstract fun report(eventName: String, params: JSONObject?)
}
