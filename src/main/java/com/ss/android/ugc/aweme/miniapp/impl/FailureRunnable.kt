/*
 * Runnable that reports an image load failure to the subscriber's callback when it runs.
 */
package com.ss.android.ugc.aweme.miniapp.impl

class FailureRunnable(private val subscriber: ImageLoadSubscriber) :
    Runnable {
    override fun run() {
        subscriber.callback.onFail()
    }
}
