package com.bytedance.ies.xbridge.runtime.context

import java.util.concurrent.ConcurrentHashMap

/** What a container gives its bridge methods (its Context, Activity ...), looked up by type. */
class BridgeContext {
    private val values = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> set(clazz: Class<T>, value: T) {
        values[clazz] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): T? = values[clazz] as T?

    /** Sets a value, in the SDK's short form; a null value sets nothing. */
    fun <T : Any> a(clazz: Class<T>, value: T?) {
        if (value != null) set(clazz, value)
    }
}
