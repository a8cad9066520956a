package com.ss.android.ugc.aweme.bullet.provider

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.ad.bridge.AdLandingBridge
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.module.base.DefaultBizWebView

/** The ad hub's land page depend, as the ad kit provider reads it: its landing bridge, when one is set. */
internal val AdServiceHub.depend: AdLandPageDepend?
    get() = adCallback?.let { AdLandPageDepend(it) }

/** The JS plugin objects that the landing bridge adds to a biz web view's page: none (its bridges are its plugins). */
@Suppress("UNUSED_PARAMETER")
internal fun AdLandingBridge.getPlugins(webView: DefaultBizWebView): Map<String, Any>? = null

/** The landing bridge's bridge methods for a page, as the app's bridge methods. */
internal class AdLandPageDepend(private val bridge: AdLandingBridge) {
    fun getPlugins(providerFactory: ContextContainer): MutableList<BaseBridgeMethod> =
        bridge.getPlugins(providerFactory).filterIsInstance<BaseBridgeMethod>().toMutableList()

    fun getExtraPlugins(providerFactory: ContextContainer): List<BaseBridgeMethod> =
        bridge.getExtraPlugins(providerFactory).filterIsInstance<BaseBridgeMethod>()

    fun getFallbackPlugins(providerFactory: ContextContainer): List<BaseBridgeMethod> =
        bridge.getFallbackPlugins(providerFactory).filterIsInstance<BaseBridgeMethod>()
}
