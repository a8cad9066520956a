/*
 * Specializes BulletProviderFactory for douplus pages, keeping the inherited web view and
 * WebContainerProvider wiring. Because WebContainerProvider builds through the createContainer
 * hook, overriding it is enough to make it produce DouPlusMonitorModule. The wallet-service lookup
 * is replaced by a fixed bridge list, and g supplies its own kit provider.
 */
package com.ss.android.ugc.aweme.bullet.provider

import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.core.context.b
import com.bytedance.ies.bullet.core.h.t
import com.bytedance.ies.bullet.kit.web.stub.d
import com.bytedance.ies.bullet.kit.web.j
import com.bytedance.ies.bullet.kit.web.m
import com.ss.android.ugc.aweme.bullet.bridge.douplus.CJModalViewMethod
import com.ss.android.ugc.aweme.bullet.bridge.douplus.CJPrefetchMethod
import com.ss.android.ugc.aweme.bullet.bridge.douplus.DisableGestureClose
import com.ss.android.ugc.aweme.bullet.bridge.douplus.DouplusShowResultMethod
import com.ss.android.ugc.aweme.bullet.module.douplus.DouPlusMonitorModule
import com.ss.android.ugc.aweme.bullet.module.douplus.DouPlusMonitorProperties
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext

/**
 * A provider factory for douplus modules only.
 */
class DouplusProviderFactory : BulletProviderFactory() {

    override fun createContainer(ctx: b, biz: AdBusinessContext): m =
        DouPlusMonitorModule(ctx, biz)

    /**
     * Always these four methods, built fresh each call, without looking up a Context or a_2 on the
     * b.
     */
    override fun a(providerFactory: b): List<f> = listOf(
        DouplusShowResultMethod(providerFactory),
        DisableGestureClose(providerFactory),
        CJPrefetchMethod(providerFactory),
        CJModalViewMethod(providerFactory)
    )

    override fun g(providerFactory: b): j? = DouplusKitProvider()

    /**
     * KitProvider for douplus modules contains DouPlusMonitorProperties only.
     */
    class DouplusKitProvider : d() {
        // Returns a new DouPlusMonitorProperties on each call.
        override fun a(providerFactory: b): t? = DouPlusMonitorProperties()
    }

    companion object
}
