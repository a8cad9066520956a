/*
 * Maps classes to lazily built services: registering stores a factory without running it, and the
 * first lookup runs it.
 */
package com.bytedance.android.ec.service

internal class ServiceContainer {
    class FactoryProvider<T>(private val block: () -> T) : LazyProvider<T>() {
        override fun create(): T = block()
    }

    private val cache: java.util.concurrent.ConcurrentHashMap<Class<*>, LazyProvider<*>> =
            java.util.concurrent.ConcurrentHashMap<Class<*>, LazyProvider<*>>()

    /**
     * Returns null for an unregistered class or when the factory produced null.
     */
    fun <T> getService(clazz: Class<T>): T? =
            cache[clazz]?.lazyValue?.value as? T

    fun <T> registerService(clazz: Class<T>, block: () -> T) {
        cache[clazz] = FactoryProvider(block)
    }
}
