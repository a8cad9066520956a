package com.bytedance.ies.bullet.core.params

import com.bytedance.ies.bullet.core.context.ContextContainer

/**
 * A set of typed parameters parsed from a Uri or Bundle. A parser interceptor registered for a
 * source class picks, for each key, the source that the key is read from.
 */
abstract class UriProvider {
    val parserInterceptors = mutableMapOf<Class<*>, (Any, String) -> Any>()
    private val params = mutableListOf<Param<*>>()

    protected fun <T> param(key: String, type: Class<T>): Param<T> = Param(key, type).also { params.add(it) }

    /**
     * A parameter that the source lacks keeps its value, so a Bundle parsed first stays unless
     * the Uri has the key too.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <S : Any> parse(clazz: Class<S>, source: S, providerFactory: ContextContainer? = null) {
        val interceptor = parserInterceptors[clazz]
        params.forEach { p ->
            val from = interceptor?.invoke(source, p.key) ?: source
            p.read(from)?.let { (p as Param<Any>).value = it }
        }
    }

    fun <S : Any> write(target: S): S {
        params.forEach { it.write(target) }
        return target
    }
}
