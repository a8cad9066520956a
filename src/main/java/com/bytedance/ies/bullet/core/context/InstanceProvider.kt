package com.bytedance.ies.bullet.core.context

/**
 * Holds one registered instance; clear() drops it.
 */
class InstanceProvider<T>(private var instance: T?) : ContextProvider<T> {
    override fun get(): T? = instance

    override fun clear() {
        instance = null
    }
}
