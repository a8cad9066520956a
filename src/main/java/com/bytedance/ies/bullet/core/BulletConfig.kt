/*
 * Declares the configuration a Bullet setup reads: a single kit factory and a list of them, a
 * single bridge provider factory and a list of them, and extra parameter providers.
 */
package com.bytedance.ies.bullet.core

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.kit.IKitPackageProviderFactory
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProviderFactory

interface BulletConfig {
    /**
     * Nullable, so a configuration may carry no single kit factory and rely on kitFactories
     * instead.
     */
    val kitFactory: IKitPackageProviderFactory<*, *>?
    val kitFactories: List<IKitPackageProviderFactory<*, *>>
    /**
     * Nullable like kitFactory; bridgeProviderFactories holds the list form.
     */
    val bridgeProviderFactory: ScopeProviderFactory?
    val bridgeProviderFactories: List<ScopeProviderFactory>
    /**
     * Each entry is a function that turns the shared ContextContainer into UriProviders.
     */
    val extraParamsProviders: List<(ContextContainer) -> List<UriProvider>>
}
