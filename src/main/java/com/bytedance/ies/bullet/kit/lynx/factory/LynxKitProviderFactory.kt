package com.bytedance.ies.bullet.kit.lynx.factory

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.lynx.LynxKitDelegatesProvider
import com.bytedance.ies.bullet.kit.lynx.LynxKitPackages

/** A package bundle's Lynx container parts: its delegates and its packages. */
interface LynxKitProviderFactory {
    fun createContainerProvider(providerFactory: ContextContainer): LynxKitDelegatesProvider? = null

    fun createKitPackages(providerFactory: ContextContainer): LynxKitPackages
}
