/*
 * Supplies bridge methods, a web view and a container provider by querying the given b instance by
 * class. Bridge methods come from the wallet service, and only when both an a_2 and a Context can
 * be looked up. The web view from e carries a new AdBusinessContextImpl, and f wraps whatever
 * DefaultBizWebView the b returns in a WebContainerProvider. That provider calls back into
 * createContainer, so a subclass changes the container by overriding only that method.
 */
package com.ss.android.ugc.aweme.bullet.provider

import android.content.Context
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.core.context.b
import com.bytedance.ies.bullet.kit.web.h
import com.bytedance.ies.bullet.kit.web.m
import com.bytedance.ies.g.a.a_2
import com.bytedance.ies.g.a.d
import com.ss.android.ugc.aweme.ad.bridge.AdLandPageDependManager
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContextImpl
import com.ss.android.ugc.aweme.bullet.module.base.BaseBulletModule
import com.ss.android.ugc.aweme.bullet.module.base.BulletBridgeApi
import com.ss.android.ugc.aweme.bullet.module.base.DefaultBizWebView
import com.ss.android.ugc.aweme.bullet.utils.BulletUtils
import com.ss.android.ugc.aweme.sdk.IWalletService
import com.ss.android.ugc.aweme.sdk.WalletService
import java.lang.ref.WeakReference

/**
 * A provider factory that fulfills the requirements of Bullet.
 */
open class BulletProviderFactory : com.bytedance.ies.bullet.a.b, com.bytedance.ies.bullet.kit.web.a.g {

    /**
     * Hook called by WebContainerProvider.a with the web view's biz; DouplusProviderFactory
     * overrides it to return its own module.
     */
    open fun createContainer(ctx: b, biz: AdBusinessContext): m {
        return BaseBulletModule(ctx, biz)
    }

    override fun a(providerFactory: b): List<f> {
        val list = mutableListOf<f>()

        // If either lookup returns null, no wallet methods are built and the list comes back
        // empty.
        val jsCallback = providerFactory.c(a_2::class.java)
        val context = providerFactory.c(Context::class.java)

        if (jsCallback != null && context != null) {
            // The Context is passed inside a WeakReference, so holding the returned methods does
            // not keep it from being collected.
            val javaMethods = (WalletService.createIWalletServicebyMonsterPlugin(false) as IWalletService).buildJavaMethods(
                WeakReference(context),
                jsCallback
            )
            // A null map from buildJavaMethods also leads to an empty list.
            javaMethods?.entries?.iterator()?.let {
                while (it.hasNext()) {
                    val item = it.next()
                    // Entries with a null key or value are skipped; the rest are cast to String
                    // and d before wrapping.
                    if (item.key == null || item.value == null) continue;
                    list.add(BulletUtils.createBridge(providerFactory, item.key as String, item.value as d))
                }
            }
        }

        return list
    }

    /**
     * Marked final so subclasses keep the interface's default behaviour here.
     */
    final override fun b(providerFactory: b) = super.b(providerFactory)

    final override fun c(providerFactory: b) = super.c(providerFactory)

    override fun d(providerFactory: b) = super.d(providerFactory)

    /**
     * Each call gets a new AdBusinessContextImpl, so separate web views do not share business
     * context.
     */
    override fun e(providerFactory: b): com.bytedance.ies.bullet.ui.common.b.b =
        DefaultBizWebView(providerFactory, AdBusinessContextImpl())

    /**
     * The as? cast yields null for a missing or non-DefaultBizWebView value, and then no provider
     * is made.
     */
    final override fun f(providerFactory: b): h? =
        (providerFactory.c(com.bytedance.ies.bullet.ui.common.b.b::class.java) as? DefaultBizWebView)?.let {
            WebContainerProvider(it, this, providerFactory)
        }

    override fun g(providerFactory: b) = super.g(providerFactory)

    /**
     * A container provider exposed to Bullet to construct Bullet.
     */
    class WebContainerProvider(
        private val bizWebView: DefaultBizWebView,
        private val bulletFactory: BulletProviderFactory,
        private val ctx: b
    ) : h {
        override fun a(): m {
            // Builds a new container on every call, sharing the web view's biz object.
            return bulletFactory.createContainer(ctx, bizWebView.biz)
        }

        override fun b(): com.bytedance.ies.bullet.kit.web.f = BulletBridgeApi(ctx, bizWebView.biz)

        override fun c(): com.bytedance.ies.bullet.kit.web.d_2? {
            return object : com.bytedance.ies.bullet.kit.web.d_2 {
                override fun a(kitContainerApi: com.bytedance.ies.bullet.kit.web.g): Map<String, Any> {
                    // A null adCallback or null plugins gives an empty map; the lookup runs again
                    // on every call.
                    val plugins = AdLandPageDependManager.inst().adCallback?.getPlugins(bizWebView)
                    return plugins ?: emptyMap()
                }
            }
        }

        override fun a(providerFactory: b): com.bytedance.ies.bullet.core.e.j? = null
    }

    companion object
}
