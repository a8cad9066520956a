package com.ss.android.ugc.aweme.bullet.utils

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMsg
import org.json.JSONObject

/** Wraps a web page's legacy JS methods as Bullet bridges. */
object LegacyBridgeUtils {
    /**
     * A bridge of [name] that runs [method] with the call's params; the result object that the
     * method fills is the answer, and a method that throws is answered with code 0.
     */
    @JvmStatic
    fun wrapLegacyMethod(providerFactory: ContextContainer, name: String, method: JsCallHandler, access: f.a): f =
        LegacyBridge(providerFactory, name, method).apply { setVisibility(access.access) }

    private class LegacyBridge(providerFactory: ContextContainer, override val name: String, private val method: JsCallHandler) :
        AbstractBridge(providerFactory), f {
        override fun a(): String = name

        override fun a(params: JSONObject, callback: f.b) {
            val msg = JsMsg().apply {
                type = "call"
                func = name
                this.params = params
            }
            val result = JSONObject()
            try {
                method.call(msg, result)
            } catch (e: Exception) {
                return callback.a(0, e.message)
            }
            callback.a(result)
        }
    }
}
