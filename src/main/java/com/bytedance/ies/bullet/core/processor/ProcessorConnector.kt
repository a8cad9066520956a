/*
 * Strategy the chain consults after each processor. hasNext tells whether more processors remain.
 * The policy given to resolve picks BREAK to finish or CONTINUE to run the next one.
 */
package com.bytedance.ies.bullet.core.processor

interface ProcessorConnector<T> {
    /**
     * to decide continue or reject
     */
    fun continueOrReject(
        hasNext: Boolean,
        processor: ChainProcessor<T>,
        value: T,
        error: Throwable,
        resolve: (ProcessPolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    )

    /**
     * to decide whether break
     */
    fun breakWith(
        hasNext: Boolean,
        processor: ChainProcessor<T>,
        value: T,
        resolve: (ProcessPolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    )
}
