/*
 * Pipeline strategy: each success feeds its result to the next processor. Any failure rejects the
 * whole chain at once, even with processors left.
 */
package com.bytedance.ies.bullet.core.processor

class TerminalConnector<T> : ProcessorConnector<T> {

    override fun continueOrReject(
        hasNext: Boolean,
        processor: ChainProcessor<T>,
        value: T,
        error: Throwable,
        resolve: (ProcessPolicy, T, Throwable?) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        reject.invoke(error)
    }

    override fun breakWith(
        hasNext: Boolean,
        processor: ChainProcessor<T>,
        value: T,
        resolve: (ProcessPolicy, T) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        // After the last processor, CONTINUE recurses into an empty iterator, which resolves the
        // final value.
        resolve.invoke(ProcessPolicy.CONTINUE, value)
    }

}
