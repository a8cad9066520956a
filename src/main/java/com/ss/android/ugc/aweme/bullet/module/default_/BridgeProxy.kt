/*
 * Wraps a factory-made bridge so that it is built on first use and then cached; calls through
 * either bridge interface reach that one instance until release drops it.
 */
package com.ss.android.ugc.aweme.bullet.module.default_

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.f
import org.json.JSONObject

/**
 * A bridge registered under [name] whose method the factory makes on its first call, so pages
 * pay only for the methods they use.
 */
class BridgeProxy(override val name: String, private val providerFactory: ContextContainer, private val factory: DefaultBridges.Factory) :
    AbstractBridge(providerFactory), f {
    private var bridge: Bridge? = null

    /**
     * Builds the bridge on the first call and keeps it; reading access also triggers the build.
     */
    private fun bridge(): Bridge = bridge ?: factory.create(providerFactory).also { bridge = it }

    /**
     * A bridge that reports no access level is treated as PROTECT.
     */
    override val access: Bridge.Access get() = bridge().access ?: Bridge.Access.PROTECT

    override fun a(): String = name

    override fun a(params: JSONObject, callback: f.b) = call(params, object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) = callback.a(data)

        override fun onError(code: Int, message: String) = callback.a(code, message)
    })

    override fun call(params: JSONObject, callback: Bridge.Callback2) = bridge().call(params, callback)

    override fun release() {
        bridge?.release()
        // After release, the next call builds a fresh bridge through the factory.
        bridge = null
    }
}
