/*
 * Rx consumer for a Unit result that reports onDone with milliseconds elapsed since startTime, or
 * nothing if the callback is null.
 */
package com.ss.android.ugc.tools.downloader.rx

import com.ss.android.ugc.tools.downloader.DownloadCallback
import io.reactivex.functions.Consumer

internal class UnitSuccessConsumer(private val callback: DownloadCallback?,
                                   private val key: String,
                                   private val startTime: Long
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        this.callback?.onDone(key, System.currentTimeMillis() - this.startTime)
    }
}
