/*
 * Keeps one process-wide map from RegistryKey to a reusable node that wraps a
 * ReactInstanceManager, so callers sharing a key share one React instance. register returns the
 * stored node when there is one. Otherwise it wraps the manager in a ReactInstanceHolder with a
 * RemovalCallback that later drops that key. The @Synchronized methods and the callback all lock
 * on the registry object, so reads, inserts and removals never interleave. The single registry is
 * built lazily by RegistryFactory and reached through instance.
 */
package com.ss.android.ugc.aweme.crossplatform.view

import com.facebook.react.ReactInstanceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ReactInstanceRegistry private constructor() {
    
    /**
     * This map is read and written only while holding this registry's monitor.
     */
    private val instances = mutableMapOf<RegistryKey, ReusableNode<ReactInstanceManager>>()
    
    @Synchronized
    fun getRegisteredInstance(key: RegistryKey): ReusableNode<ReactInstanceManager>? {
        val result = PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 81248)
        if (result.isSupported) {
            return result.result as ReusableNode<ReactInstanceManager>?
        }
        return instances[key] ?: null
    }
    
    @Synchronized
    fun register(key: RegistryKey, instance: ReactInstanceManager): ReusableNode<ReactInstanceManager>? {
        val result = PatchProxy.proxy(arrayOf(key, instance), this, changeQuickRedirect, false, 81252)
        if (result.isSupported) {
            return result.result as ReusableNode<ReactInstanceManager>?
        }
        
        // If the key is already present, the passed manager is ignored and the existing node is
        // returned. For example, registering manager A and then manager B under one key yields A's
        // node both times. The nested call re-enters the monitor already held, which JVM locks
        // permit.
        return getRegisteredInstance(key) ?: ReactInstanceHolder(instance, RemovalCallback(this, key)).also { instances[key] = it }
    }
    
    companion object {
        @JvmStatic
        val instance: ReactInstanceRegistry
            get() {
                val staticResult = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 81251)
                if (staticResult.isSupported) {
                    return staticResult.result as ReactInstanceRegistry
                }
                val registry: ReactInstanceRegistry
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81246)
                if (result.isSupported) {
                    registry = result.result as ReactInstanceRegistry
                } else {
                    registry = instanceLazy.value
                }
                return registry
            }
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        internal val instanceLazy = lazy(RegistryFactory)
        
    }
    
    private class RemovalCallback(
        private val registry: ReactInstanceRegistry,
        private val key: RegistryKey
    ) : (ReactInstanceManager) -> Unit {
        override fun invoke(manager: ReactInstanceManager) {
            if (PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 81247).isSupported) {
                return
            }
            
            synchronized(registry) {
                // Locking on the registry matches the @Synchronized methods, so a removal cannot
                // race a lookup or register for the same key.
                registry.instances.remove(key)
                // Builds a removal message that is not logged.
                StringBuilder().append(key).append(" removed")
            }
        }
        
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private object RegistryFactory : () -> ReactInstanceRegistry {
        override fun invoke(): ReactInstanceRegistry {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81245)
            if (result.isSupported) {
                return result.result as ReactInstanceRegistry
            }
            return ReactInstanceRegistry()
        }
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
