/*
 * Fallback strategy: the first processor to succeed ends the chain with BREAK. A failure moves on
 * to the next processor, and the chain rejects only when no processors remain.
 */
package com.bytedance.ies.bullet.core.processor

class DefaultConnector<T> : ProcessorConnector<T> {

    override fun continueOrReject(
        hasNext: Boolean,
        processor: ChainProcessor<T>,
        value: T,
        error: Throwable,
        resolve: (ProcessPolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        if (hasNext) {
            // The error is passed along so the interceptor sees why this processor was skipped.
            resolve.invoke(ProcessPolicy.CONTINUE, value, error)
        } else {
            reject.invoke(error)
        }
    }

    override fun breakWith(
        hasNext: Boolean,
        processor: ChainProcessor<T>,
        value: T,
        resolve: (ProcessPolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        resolve.invoke(ProcessPolicy.BREAK, value)
    }

}
