/*
 * Keeps one context provider per class key and answers typed lookups through them. Containers made
 * by copy or merge share the same provider objects, so clearing a provider in one container, by
 * remove or by replacing it, also empties it in the other.
 */
package com.bytedance.ies.bullet.core.context

class ContextContainer {
    private val providers = mutableMapOf<Class<*>, ContextProvider<*>>()

    fun getClasses(): Iterable<Class<*>> {
        return providers.keys
    }

    infix fun merge(other: ContextContainer) {
        // Entries from other overwrite same-key entries here without clearing the old ones, unlike
        // registerProvider.
        providers.putAll(other.providers)
    }

    fun <T> remove(clazz: Class<T>) {
        // Clearing before removing empties the provider for every container that shares it.
        providers[clazz]?.clear()
        providers.remove(clazz)
    }

    // A replaced provider is cleared unless the very same instance is registered again
    fun <T> registerProvider(clazz: Class<T>, provider: ContextProvider<out T>) {
        val old = providers[clazz]
        if (old != null && old !== provider) {
            old.clear()
        }
        providers[clazz] = provider
    }

    fun <T> registerInstance(clazz: Class<T>, value: T) {
        registerProvider(clazz, InstanceProvider(value))
    }

    fun copy(): ContextContainer {
        val container = ContextContainer()
        container merge this
        return container
    }

    fun <T> getProvider(clazz: Class<T>): ContextProvider<T>? {
        return providers[clazz] as ContextProvider<T>?
    }

    fun <T> registerValue(clazz: Class<T>, value: T) {
        registerProvider(clazz, ValueProvider(value))
    }

    fun <T> getInstance(clazz: Class<T>): T? {
        val value = providers[clazz]?.get()
        value?.let {
            // Only values whose runtime class fits the key are returned. A provider under Number
            // yielding an Integer passes; any other mismatch gives null.
            if (clazz.isAssignableFrom(it.javaClass)) {
                return it as T
            }
        }
        return null
    }

    /** The SDK's short names: c() looks a value up, b() copies, a() registers a provider. */
    fun <T> c(clazz: Class<T>): T? = getInstance(clazz)

    fun b(): ContextContainer = copy()

    fun <T> a(clazz: Class<T>, provider: ContextProvider<out T>) = registerProvider(clazz, provider)
}
