package com.bytedance.ies.bullet.core.processor

/**
 * Processes one input and answers through resolve or reject.
 */
interface ChainProcessor<T> {
    fun process(input: T, resolve: (T) -> Unit, reject: (Throwable) -> Unit)
}
