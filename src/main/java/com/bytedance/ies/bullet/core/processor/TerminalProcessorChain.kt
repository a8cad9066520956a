/*
 * Chain passing each result onward; any processor failure rejects everything.
 */
package com.bytedance.ies.bullet.core.processor

class TerminalProcessorChain<T>(
    processors: Iterable<ChainProcessor<T>>,
    interceptor: ProcessorInterceptor<T>? = null
) : ProcessorChain<T>(processors, TerminalConnector(), interceptor)
