/*
 * Maps the generic DownloadListener2 events onto two URL-keyed callbacks: completion becomes
 * onDone and error becomes onFailed. Progress goes to a companion hook that does nothing, and
 * success is ignored. Because the overrides are final, subclasses implement only onDone and
 * onFailed.
 */
package com.ss.android.ugc.tools.downloader

abstract class DownloadCallback : DownloadListener2<SimpleDownloaderKey, Unit, DownloadInfo2> {

    final override fun onProgress(key: SimpleDownloaderKey, progress: Int) {

        reportProgress(key, progress)
    }

    final override fun onError(key: SimpleDownloaderKey, error: Exception?,
                               info: DownloadInfo2, consumedTime: Long) {

        // The exception and error code reported here come from info; the error parameter is not
        // used.
        this.onFailed(key.url, consumedTime, info.exception, info.errorCode)
    }

    final override fun onSuccess(key: SimpleDownloaderKey, result: Unit) {
        // Do nothing.
    }

    final override fun onComplete(key: SimpleDownloaderKey, result: Unit,
                                  info: DownloadInfo2, consumedTime: Long) {

        this.onDone(key.url, consumedTime)
    }

    abstract fun onDone(key: String, consumeTime: Long)

    abstract fun onFailed(key: String, consumeTime: Long, exception: Exception?, errorCode: Int?)

    companion object {

        fun reportProgress(key: SimpleDownloaderKey, progress: Int) {
            // Do nothing.
        }
    }
}
