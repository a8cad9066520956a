package com.bytedance.ies.xbridge

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide: the method classes that each platform supports and one instance of each platform
 * class, made on first request.
 */
object BridgeRegistry {
    private val methods = ConcurrentHashMap<PlatformType, MutableMap<String, Class<out XBridgeMethod>>>()
    private val platforms = ConcurrentHashMap<Class<out XBridgeBase>, XBridgeBase>()

    @JvmStatic
    fun registerMethod(name: String, clazz: Class<out XBridgeMethod>, vararg types: PlatformType) {
        types.forEach { methods.getOrPut(it) { ConcurrentHashMap() }[name] = clazz }
    }

    @JvmStatic
    fun getMethods(type: PlatformType): Map<String, Class<out XBridgeMethod>>? = methods[type]

    @JvmStatic
    fun getInstance(clazz: Class<out XBridgeBase>): XBridgeBase? = try {
        platforms.getOrPut(clazz) { clazz.newInstance() }
    } catch (e: ReflectiveOperationException) {
        null
    }
}
