/*
 * Binds each method of a register to an H5 JavaScript bridge as a message handler that forwards
 * the message to handleCall and sends the result back as an event keyed by the message's callback
 * id.
 */
package com.bytedance.ies.xbridge.platform.web

import com.bytedance.ies.jsbridge.core.JsMessage
import com.bytedance.ies.jsbridge.core.JsMessageHandler
import com.bytedance.ies.xbridge.BridgeCallback
import com.bytedance.ies.xbridge.BridgeRegister
import com.bytedance.ies.xbridge.PlatformType
import com.bytedance.ies.xbridge.XBridgeBase
import com.bytedance.ies.xbridge.platform.web.bridge.H5JsBridge
import com.bytedance.ies.xbridge.platform.web.params.WebParams
import org.json.JSONObject

open class WebPlatform : XBridgeBase() {

    final override val platform: PlatformType = PlatformType.WEB

    fun registerMethods(h5JsBridge: H5JsBridge, xBridgeRegister: BridgeRegister) {
        // toMap iterates a copy, so methods added to the register later get no handler.
        xBridgeRegister.registry().methods.toMap().entries.forEach {
            h5JsBridge.registerHandler(it.key, object : JsMessageHandler {
                override fun call(msg: JsMessage, json: JSONObject?) {
                    // Missing params become an empty object; the function name is then stored
                    // under "func", replacing any caller value with that key.
                    val params = msg.params ?: JSONObject()
                    params.put("func", msg.func)
                    msg.autoReply = false
                    handleCall(msg.func, WebParams(params), object : BridgeCallback {
                        override fun onResult(data: Map<String, Any?>) {
                            // Each onResult call turns the result map into a JSONObject and sends
                            // another event under the same callback id.
                            h5JsBridge.dispatchEvent(msg.callbackId, JSONObject(data))
                        }
                    }, xBridgeRegister)
                }

            })
        }
    }

}
