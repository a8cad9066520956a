/*
 * Interface to an H5 JavaScript bridge: registers named message handlers and pushes JSON results
 * by callback id.
 */
package com.bytedance.ies.xbridge.platform.web.bridge

import com.bytedance.ies.jsbridge.core.JsMessageHandler
import org.json.JSONObject

interface H5JsBridge {
    fun registerHandler(name: String, handler: JsMessageHandler): Any
    fun dispatchEvent(callbackId: String, data: JSONObject)
}
