package com.ss.android.ugc.aweme.xbridge

import com.bytedance.ies.xbridge.BridgeRegistry
import com.bytedance.ies.xbridge.platform.lynx.LynxBridgeModule
import com.bytedance.ies.xbridge.platform.lynx.LynxPlatform
import com.bytedance.ies.xbridge.platform.rn.RNPlatform
import com.bytedance.ies.xbridge.platform.web.WebPlatform
import com.lynx.tasm.LynxEnv

/** Sets up the XBridge methods' containers, once per process. */
object XBridgeInitializer {
    private var initialized = false

    /**
     * The Lynx engine gets the XBridge module (LynxBridgeModule, as "bridge"), and the Lynx, React
     * Native and web platforms their instances, which run the calls of their pages.
     */
    @JvmStatic
    @Synchronized
    fun initialize() {
        if (initialized) return
        initialized = true
        LynxEnv.inst().registerModule("bridge", LynxBridgeModule::class.java)
        listOf(LynxPlatform::class.java, RNPlatform::class.java, WebPlatform::class.java).forEach { BridgeRegistry.getInstance(it) }
    }
}
