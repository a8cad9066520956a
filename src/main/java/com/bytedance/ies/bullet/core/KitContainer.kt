/*
 * Describes one package bundle as ContainerBuilder reads it: openSchema copies the
 * contextProviderFactory entries that the page's context lacks, and configFor takes the bridges,
 * extra parameters and kit factory for each kit class.
 */
package com.bytedance.ies.bullet.core

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.IKitPackageProviderFactory
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.KitError
import com.bytedance.ies.bullet.core.kit.KitEvents
import com.bytedance.ies.bullet.core.kit.KitResult
import com.bytedance.ies.bullet.core.kit.KitRuntime
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProviderFactory
import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * What one package bundle gives the container: its bridges, context values, extra URI
 * parameters and a kit factory per kit API class.
 */
interface KitContainer {
    val bridgeProviderFactory: ScopeProviderFactory
    val contextProviderFactory: ContextContainer
    /**
     * configFor passes this function on to the kit config rather than calling it.
     */
    val extraParamsProvider: (ContextContainer) -> List<UriProvider>

    /**
     * Returns null when the bundle has no factory for that kit class; configFor then drops it from
     * the package list.
     */
    fun <S : KitApi<out T, out U, out V, out X>, T : KitRuntime, U : KitEvents, V : KitResult, X : KitError> getKitFactory(
        apiClass: Class<out S>
    ): IKitPackageProviderFactory<T, U>?

    fun <S : KitApi<out T, out U, out V, out X>, T : KitRuntime, U : KitEvents, V : KitResult, X : KitError> registerKitFactory(
        apiClass: Class<out S>,
        kitFactory: IKitPackageProviderFactory<out T, out U>
    )
}

interface KitRegistryApi : KitContainer
