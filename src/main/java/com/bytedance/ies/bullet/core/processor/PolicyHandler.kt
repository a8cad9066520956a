package com.bytedance.ies.bullet.core.processor

/**
 * An interceptor that maps each value through applyPolicy.
 */
interface PolicyHandler<T> : ProcessorInterceptor<T> {
    fun applyPolicy(policy: Policy, input: T, e: Throwable?): T

    override fun intercept(policy: ProcessPolicy, value: T, error: Throwable?): T? =
        applyPolicy(policy, value, error)
}
