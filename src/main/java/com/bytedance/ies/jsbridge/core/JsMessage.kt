package com.bytedance.ies.jsbridge.core

import org.json.JSONObject

/** One call from a page: the function, its parameters and the id that its answer goes back under. */
class JsMessage(
    @JvmField var func: String,
    @JvmField var params: JSONObject?,
    @JvmField var callbackId: String
) {
    /** Whether the bridge answers by itself once the handler returns; a handler that answers later clears it. */
    @JvmField
    var autoReply = true
}
