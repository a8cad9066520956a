/*
 * Rx error consumer that reports failure to an optional callback with milliseconds since
 * startTime. A throwable that is not an Exception arrives as null, and the error code is always
 * null.
 */
package com.ss.android.ugc.tools.downloader.rx

import com.ss.android.ugc.tools.downloader.DownloadCallback
import io.reactivex.functions.Consumer

internal class UnitErrorConsumer(private val callback: DownloadCallback?,
                                 private val key: String,
                                 private val startTime: Long
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        this.callback?.onFailed(key,
                System.currentTimeMillis() - this.startTime,
                t as? Exception, null)
    }
}
