/*
 * Resolves services through one shared container, falling back to the platform ServiceLoader and
 * caching the first implementation it finds.
 */
package com.bytedance.android.ec.service

import com.bytedance.android.ec.common.log.ECLogger

object ServiceLocator {
    private val container = ServiceContainer()

    @JvmStatic
    fun <T> registerIfAbsent(clazz: Class<T>, block: () -> T) {
        // This check reads the lazy value, so an existing factory runs here; one that produced
        // null counts as absent and is replaced.
        if (container.getService(clazz) == null) {
            container.registerService(clazz, block)
        }
    }

    fun <T> resolveService(clazz: Class<T>): T =
            container.getService(clazz) ?: run {
        // 使用SPI获取实例
        java.util.ServiceLoader.load(clazz, clazz.classLoader).iterator().let { servicesIt ->
            if (servicesIt.hasNext()) {
                val service = servicesIt.next()
                registerIfAbsent(clazz) { service }
                service
            } else {
                ECLogger.log("${clazz.name} has no impl")
                throw RuntimeException("${clazz.name} has no impl")
            }
        }
    }
}
