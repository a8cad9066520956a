/*
 * Keeps components keyed by name and services keyed by class, guarded by one lock on the registry
 * object. Registering a component whose name is already taken first removes the old one and calls
 * its onDestroy, then stores the new one and calls its onCreate, so at most one component per name
 * is live. Services have no lifecycle callbacks, and a later registration for the same class
 * overwrites the earlier entry.
 */
package com.bytedance.sdk.bdlynx.core.registry

import com.bytedance.sdk.bdlynx.core.LynxComponent
import com.bytedance.sdk.bdlynx.core.service.LynxService

@Suppress("unused")
object ComponentRegistry {

    private val components = mutableMapOf<String, LynxComponent>()

    private val services = mutableMapOf<
            Class<out LynxService>, LynxService>()

    fun registerComponent(component: LynxComponent) {
        synchronized(this) {
            if (components.contains(component.getName())) {
                // This call takes the same lock again, which works because JVM monitors are
                // reentrant.
                unregisterComponent(component.getName())
            }
            components[component.getName()] = component
            component.onCreate()
        }
    }

    private fun unregisterComponent(compName: String) {
        synchronized(this) {
            val component = components.remove(compName)
            component ?: return@synchronized
            component.onDestroy()
        }
    }


    fun <T : LynxService> registerService(
        serviceClass: Class<T>,
        serviceImpl: T
    ) {
        synchronized(this) {
            services[serviceClass] = serviceImpl
        }
    }

    fun <T : LynxService> unregisterService(serviceClass: Class<T>) {
        synchronized(this) { services.remove(serviceClass) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : LynxService> getService(serviceClass: Class<T>): T? {
        var instance: T?
        synchronized(this) {
            instance = services[serviceClass] as? T
        }
        return instance
    }
}
