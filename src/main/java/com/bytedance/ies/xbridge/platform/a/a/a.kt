package com.bytedance.ies.xbridge.platform.a.a

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.xbridge.BridgeCallback
import com.bytedance.ies.xbridge.BridgeRegistry
import com.bytedance.ies.xbridge.PlatformType
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.platform.web.params.WebParams
import com.bytedance.ies.xbridge.runtime.context.BridgeContext
import org.json.JSONObject

/** Makes Bullet bridges of the XBridge methods, in the SDK's short form. */
object a {
    /**
     * A Bullet bridge for each XBridge method registered for each adapter's platform, in the
     * adapters' order; each call runs a new instance of the method with the given context.
     */
    @JvmStatic
    fun a(context: BridgeContext, providerFactory: ContextContainer, adapters: List<com.bytedance.ies.xbridge.a.a>): List<f> =
        adapters.flatMap { adapter ->
            val platform = adapter.a()
            BridgeRegistry.getMethods(platform).orEmpty().map { (name, clazz) -> XBridge(providerFactory, name, clazz, platform, context) }
        }

    private class XBridge(
        providerFactory: ContextContainer,
        override val name: String,
        private val clazz: Class<out XBridgeMethod>,
        private val platform: PlatformType,
        private val context: BridgeContext
    ) : AbstractBridge(providerFactory), f {
        init {
            setVisibility(Bridge.Access.PROTECT)
        }

        override fun a(): String = name

        override fun a(params: JSONObject, callback: f.b) {
            val method = try {
                clazz.newInstance()
            } catch (e: ReflectiveOperationException) {
                return callback.a(0, "can't make $name")
            }
            method.context = context
            method.handle(WebParams(params), object : BridgeCallback {
                override fun onResult(data: Map<String, Any?>) = callback.a(JSONObject(data))
            }, platform)
        }
    }
}
