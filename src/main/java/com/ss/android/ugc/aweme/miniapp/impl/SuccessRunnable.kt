/*
 * Runnable that reports a successful image load to the subscriber's callback when it runs.
 */
package com.ss.android.ugc.aweme.miniapp.impl

class SuccessRunnable(private val subscriber: ImageLoadSubscriber) :
    Runnable {
    override fun run() {
        subscriber.callback.onSuccess()
    }
}
