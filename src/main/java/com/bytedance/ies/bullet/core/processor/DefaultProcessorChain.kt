/*
 * Chain where the first succeeding processor's result ends the run.
 */
package com.bytedance.ies.bullet.core.processor

class DefaultProcessorChain<T>(
    processors: Iterable<ChainProcessor<T>>,
    interceptor: ProcessorInterceptor<T>? = null
) : ProcessorChain<T>(processors, DefaultConnector(), interceptor)
