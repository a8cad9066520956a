package com.ss.android.ugc.aweme.bullet.utils

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.web.jsbridge.JsCallHandler

/** Bullet bridges made from other forms of JS methods. */
object BulletUtils {
    /** A page's legacy JS method as a protected Bullet bridge of that name. */
    @JvmStatic
    fun createBridge(providerFactory: ContextContainer, name: String, method: JsCallHandler): f =
        LegacyBridgeUtils.wrapLegacyMethod(providerFactory, name, method, f.a.PROTECT)
}
