package com.bytedance.ies.bullet.kit.lynx.provider

import com.lynx.jsbridge.LynxModule

/** The native modules that a Lynx page's JS calls, by name; by default the kit's bridge module alone. */
interface LynxBridgeProvider {
    fun getModules(): Map<String, Class<out LynxModule>> = emptyMap()

    object Default : LynxBridgeProvider
}
