package com.bytedance.ies.bullet.core.h

/**
 * Converter of one parameter type: for each source class a reader (source, key) -> value and for
 * each target class a writer (target, key, value) -> target.
 */
open class h<T>(val type: Class<T>) {
    private val readers = mutableMapOf<Class<*>, (Any, String) -> T?>()
    private val writers = mutableMapOf<Class<*>, (Any, String, Any) -> Any>()

    @Suppress("UNCHECKED_CAST")
    fun <S> a(clazz: Class<S>, reader: (S, String) -> T?) {
        readers[clazz] = reader as (Any, String) -> T?
    }

    @Suppress("UNCHECKED_CAST")
    fun <S> a(clazz: Class<S>, writer: (S, String, Any) -> S) {
        writers[clazz] = writer as (Any, String, Any) -> Any
    }

    fun read(source: Any, key: String): T? =
        readers.entries.firstOrNull { it.key.isInstance(source) }?.value?.invoke(source, key)

    /**
     * Returns false when no writer takes this target.
     */
    fun write(target: Any, key: String, value: Any): Boolean {
        val writer = writers.entries.firstOrNull { it.key.isInstance(target) }?.value ?: return false
        writer(target, key, value)
        return true
    }

    companion object {
        private val registry = mutableMapOf<Class<*>, h<*>>()

        @Suppress("UNCHECKED_CAST")
        fun <T> find(type: Class<T>): h<T>? = synchronized(registry) { registry[type] as h<T>? }

        internal fun register(converter: h<*>) = synchronized(registry) { registry[converter.type] = converter }
    }
}
