package com.bytedance.ies.xbridge.platform.web.params

import com.bytedance.ies.xbridge.BridgeParams
import org.json.JSONObject

/** An H5 call's parameters (the message's JSON, with its func). */
class WebParams(val params: JSONObject) : BridgeParams {
    override fun toMap(): Map<String, Any?> = params.keys().asSequence().associateWith { params.opt(it) }
}
