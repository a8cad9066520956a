/*
 * Holds one value; after clear, every get returns null.
 */
package com.bytedance.ies.bullet.core.context

class ValueProvider<T>(private var value: T?) : ContextProvider<T> {
    override fun get(): T? {
        return value
    }

    override fun clear() {
        value = null
    }
}
