/*
 * Provides one landing-page kit, built lazily from the preload service's access key for lynx_feed
 * and the landing bridge's kit factory. The kit is created on the first unpatched createKit call,
 * and this provider reuses it after that.
 */
package com.ss.android.ugc.aweme.bullet.module.ad

import android.app.Application
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.provider.Kit
import com.bytedance.ies.bullet.core.provider.KitProvider
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.bridge.AdLandPageDependManager
import com.ss.android.ugc.aweme.ad.preload.AdLandPagePreloadServiceImpl
import com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService

class LandPageKitProvider : KitProvider {
    /**
     * LazyThreadSafetyMode.NONE puts no locking around this initializer. It runs on first read and
     * its result is cached.
     */
    private val kitLazy = lazy<Kit?>(LazyThreadSafetyMode.NONE) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59054)
        if (proxyResult.isSupported) {
            return@lazy proxyResult.result as Kit?
        }
        val service = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false) as IAdLandPagePreloadService?
        val channelName = service?.getPreloadGeckoAccessKey("lynx_feed") ?: ""
        // The bridge callback must already be registered in AdLandPageDependManager, because the
        // !! throws if it is null.
        val landingBridge = AdLandPageDependManager.inst().adCallback!!
        val context = AppContextManager.getApplicationContext()
        // The application context is cast to Application, which the bridge's kit factory requires.
        landingBridge.createKitView(context as Application, channelName)
    }

    override fun createKit(providerFactory: ContextContainer): Kit? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(providerFactory), this, changeQuickRedirect, false, 59055)
        if (proxyResult.isSupported) {
            return proxyResult.result as Kit?
        }
        // A second patch check wraps only the kit lookup, so a patch can replace either the whole
        // of createKit or just the kit it returns.
        val kitProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59056)
        return if (kitProxyResult.isSupported) {
            kitProxyResult.result as Kit?
        } else {
            // The unpatched path does not use providerFactory and returns the same cached kit on
            // every call.
            kitLazy.value
        }
    }

    companion object {
        // Hot-patch redirect slot filled in by Robust.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
