package com.bytedance.ies.bullet.core.params

import android.net.Uri
import android.os.Bundle
import com.bytedance.ies.bullet.core.h.h

/**
 * One typed parameter of a UriProvider, read from a Uri, Bundle or Map by its key. A type with a
 * registered converter (core.h.q) goes through it; String, Uri, Int, Long, Boolean and comma-separated
 * List<String> are read directly. `param %= value` sets it.
 */
class Param<T>(val key: String, val type: Class<T>) {
    @get:JvmName("value")
    var value: T? = null

    fun getValue(): T? = value

    /** The value, in the SDK's short form. */
    fun b(): T? = value

    operator fun remAssign(newValue: T?) {
        value = newValue
    }

    @Suppress("UNCHECKED_CAST")
    fun read(source: Any): T? {
        h.find(type)?.let { return it.read(source, key) }
        val raw = when (source) {
            is Uri -> source.getQueryParameter(key)
            is Bundle -> source.get(key)?.toString()
            is Map<*, *> -> source[key]?.toString()
            else -> null
        } ?: return null
        return when (type) {
            String::class.java -> raw
            Uri::class.java -> Uri.parse(raw)
            List::class.java -> raw.split(',')
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> raw.toIntOrNull()
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> raw.toLongOrNull()
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> raw == "1" || raw.toBoolean()
            else -> null
        } as T?
    }

    @Suppress("UNCHECKED_CAST")
    fun write(target: Any) {
        val v = value ?: return
        if (h.find(type)?.write(target, key, v) == true) return
        val raw = if (v is List<*>) v.joinToString(",") else v.toString()
        when (target) {
            is Uri.Builder -> target.appendQueryParameter(key, raw)
            is Bundle -> target.putString(key, raw)
            is MutableMap<*, *> -> (target as MutableMap<String, Any>)[key] = raw
        }
    }
}
