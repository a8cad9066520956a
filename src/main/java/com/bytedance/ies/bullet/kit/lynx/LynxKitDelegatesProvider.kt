package com.bytedance.ies.bullet.kit.lynx

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.RendererProvider
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
import com.bytedance.ies.bullet.core.params.UriProvider

/** A package's Lynx container parts: the page's renderer side and its Lynx delegates. */
interface LynxKitDelegatesProvider {
    fun createRendererProvider(providerFactory: ContextContainer): RendererProvider

    fun createLynxProvider(providerFactory: ContextContainer): LynxProvider?
}

/** A package's delegates of one Lynx page. */
interface LynxProvider : LynxDelegatesProvider

/** A package's scoped bridge packages for the Lynx kit, with its Lynx pages' init parameters. */
interface LynxKitPackages : List<ScopeProvider> {
    fun createInitProvider(providerFactory: ContextContainer): UriProvider? = null
}
