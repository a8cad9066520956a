package com.bytedance.ies.bullet.provider

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.processor.ChainProcessor
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback

/**
 * A package bundle under the SDK's short names: a() its bridges, b() the chain each bridge call
 * passes (by default straight on), c() its scoped packages, d() its extra URI parameters, e() its
 * UI delegates. As a ProviderHost it hands them to the container builder.
 */
interface b : ProviderHost {
    fun a(providerFactory: ContextContainer): List<f>

    fun b(providerFactory: ContextContainer): ChainProcessor<BridgeHandleUnit> = object : ChainProcessor<BridgeHandleUnit> {
        override fun process(input: BridgeHandleUnit, resolve: (BridgeHandleUnit) -> Unit, reject: (Throwable) -> Unit) = resolve(input)
    }

    fun c(providerFactory: ContextContainer): List<ScopeProvider> = emptyList()

    fun d(providerFactory: ContextContainer): List<UriProvider> = emptyList()

    fun e(providerFactory: ContextContainer): com.bytedance.ies.bullet.ui.common.b.b? = null

    override fun createProviders(providerFactory: ContextContainer): List<Bridge> = a(providerFactory)

    override fun createKitApi(providerFactory: ContextContainer): ChainProcessor<BridgeHandleUnit>? = b(providerFactory)

    override fun createKitPackages(providerFactory: ContextContainer): List<ScopeProvider> = c(providerFactory)

    override fun provideExtraParams(providerFactory: ContextContainer): List<UriProvider> = d(providerFactory)

    override fun provideUi(providerFactory: ContextContainer): LoaderCallback? = null
}
