/*
 * Defers create until lazyValue is first read; kotlin.lazy synchronizes by default, so create runs
 * once.
 */
package com.bytedance.android.ec.service

abstract class LazyProvider<T> {
    internal val lazyValue: Lazy<T> = kotlin.lazy({ create() })
    
    abstract fun create(): T
}
