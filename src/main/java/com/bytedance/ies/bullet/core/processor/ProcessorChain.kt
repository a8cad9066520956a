/*
 * Runs a sequence of asynchronous processors on one value and hands each outcome to the connector.
 * A success goes through breakWith, a failure through continueOrReject. The optional interceptor
 * may then swap the value, and the chosen policy either resolves the caller or recurses into the
 * next processor. The chain is itself a ChainProcessor, so chains can nest.
 */
package com.bytedance.ies.bullet.core.processor

abstract class ProcessorChain<T>(
    processors: Iterable<ChainProcessor<T>>,
    val connector: ProcessorConnector<T>,
    val interceptor: ProcessorInterceptor<T>?,
) : ProcessorConnector<T> by connector, ChainProcessor<T> {
    /**
     * One iterator lasts the instance's lifetime, so each processor runs at most once. A later
     * process call on an exhausted chain resolves its input unchanged.
     */
    private val processors = processors.iterator()

    final override fun process(input: T, resolve: (T) -> Unit, reject: (Throwable) -> Unit) {
        if (processors.hasNext()) {
            val processor = processors.next()
            // Lets the interceptor replace the value, then goes on with the next processor or finishes
            val resolver: (ProcessPolicy, T, Throwable?) -> Unit = { policy, value, error ->
                val result = interceptor?.intercept(policy, value, error) ?: value
                when (policy) {
                    ProcessPolicy.BREAK -> resolve.invoke(result)
                    ProcessPolicy.CONTINUE -> process(result, resolve, reject)
                }
            }
            val rejector: (Throwable) -> Unit = { reject.invoke(it) }
            // On failure the connector gets the original input, not a partial result, so a
            // fallback processor starts from the same value.
            processor.process(input, { r ->
                breakWith(
                    processors.hasNext(),
                    processor,
                    r,
                    { policy, value -> resolver.invoke(policy, value, null) },
                    rejector
                )
            }, { e ->
                continueOrReject(
                    processors.hasNext(),
                    processor,
                    input,
                    e,
                    resolver,
                    rejector
                )
            })
        } else {
            // Reached when no processors are left, including for an empty list, so the current
            // value is resolved as-is.
            resolve.invoke(input)
        }
    }

}
