package com.bytedance.ies.bullet.core.processor

/**
 * May replace the value that a chain hands on; null keeps it.
 */
interface ProcessorInterceptor<T> {
    fun intercept(policy: ProcessPolicy, value: T, error: Throwable?): T?
}
