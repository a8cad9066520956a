/*
 * Builds a fresh BridgeRegister holding only the WEB methods from BridgeRegistry, each wrapped in
 * a MethodProviderAdapter carrying the given context, then hands it to the registered WebPlatform
 * to bind onto the H5 bridge.
 */
package com.bytedance.ies.xbridge.platform.web

import com.bytedance.ies.xbridge.BridgeRegister
import com.bytedance.ies.xbridge.BridgeRegistry
import com.bytedance.ies.xbridge.PlatformType
import com.bytedance.ies.xbridge.platform.web.bridge.H5JsBridge
import com.bytedance.ies.xbridge.provider.MethodProviderAdapter
import com.bytedance.ies.xbridge.runtime.context.BridgeContext

object WebBridgeRegistry {

    /**
     * 只注册WEB平台下的方法
     */
    @JvmStatic
    fun register(context: BridgeContext?, h5JsBridge: H5JsBridge) {
        // A new register on each call, so repeated registrations share no method table.
        val webRegister = BridgeRegister()

        val webSupportedSDKMethods = BridgeRegistry.getMethods(PlatformType.WEB)
        // A null method map leaves the register empty; without a registered WebPlatform nothing is
        // bound.
        webSupportedSDKMethods?.entries?.forEach {
            webRegister.registry().methods[it.key] =
                MethodProviderAdapter(it, webRegister, PlatformType.WEB, context)
        }
        val webPlatform = BridgeRegistry.getInstance(WebPlatform::class.java) as WebPlatform?
        webPlatform?.registerMethods(h5JsBridge, webRegister)
    }
}
