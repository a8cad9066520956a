/*
 * Rx consumer for an Int result that ignores the value and reports onDone with milliseconds since
 * startTime. A null callback means nothing is reported.
 */
package com.ss.android.ugc.tools.downloader.rx

import com.ss.android.ugc.tools.downloader.DownloadCallback
import io.reactivex.functions.Consumer

internal class IntSuccessConsumer(private val callback: DownloadCallback?,
                                  private val key: String,
                                  private val startTime: Long
) : Consumer<Int> {

    override fun accept(t: Int) {
        this.callback?.onDone(key, System.currentTimeMillis() - this.startTime)
    }
}
