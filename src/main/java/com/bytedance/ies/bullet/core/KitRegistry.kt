/*
 * Keeps a map from a kit API class to the package provider factory registered for it.
 * registerKitFactory fills the map and getKitFactory reads it back with the caller's type
 * arguments, so a factory must be registered before it can be looked up.
 */
package com.bytedance.ies.bullet.core

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.KitError
import com.bytedance.ies.bullet.core.kit.KitEvents
import com.bytedance.ies.bullet.core.kit.IKitPackageProviderFactory
import com.bytedance.ies.bullet.core.kit.KitResult
import com.bytedance.ies.bullet.core.kit.KitRuntime
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProviderFactory

/**
 * The three constructor values are only exposed as KitRegistryApi properties; the factory map
 * starts empty.
 */
class KitRegistry(
    override val bridgeProviderFactory: ScopeProviderFactory,
    override val contextProviderFactory: ContextContainer,
    override val extraParamsProvider: (ContextContainer) -> List<UriProvider>
) : KitRegistryApi {

    // Kit factories keyed by the API class they were registered for
    private val kitFactoryMap =
        mutableMapOf<Class<out KitApi<out KitRuntime, out KitEvents, out KitResult, out KitError>>, IKitPackageProviderFactory<out KitRuntime, out KitEvents>>()

    /**
     * Lookup uses the exact Class object as the key, so asking with a subclass or superclass of
     * the registered class finds nothing.
     */
    override fun <S : KitApi<out T, out U, out V, out X>, T : KitRuntime, U : KitEvents, V : KitResult, X : KitError> getKitFactory(
        apiClass: Class<out S>
    ): IKitPackageProviderFactory<T, U>? {
        // With no registration for apiClass, the result is null rather than an error.
        val kitFactory = kitFactoryMap[apiClass] ?: return null
        // Generics are erased, so T and U are not checked here; a mismatch shows up only where the
        // factory's results are used.
        @Suppress("UNCHECKED_CAST")
        return kitFactory as IKitPackageProviderFactory<T, U>
    }

    /**
     * Binds one factory to one API class for later getKitFactory calls.
     */
    override fun <S : KitApi<out T, out U, out V, out X>, T : KitRuntime, U : KitEvents, V : KitResult, X : KitError> registerKitFactory(
        apiClass: Class<out S>,
        kitFactory: IKitPackageProviderFactory<out T, out U>
    ) {
        // Registering the same class again replaces the earlier factory.
        kitFactoryMap[apiClass] = kitFactory
    }
}
