/*
 * Turns the generic AsyncOperation dispatch into an execute call carrying the URL and destination
 * path. Only DownloadCallback listeners are passed on; any other listener type is dropped without
 * notice.
 */
package com.ss.android.ugc.tools.downloader

abstract class DownloadOperation
    : AsyncOperation<SimpleDownloaderKey, Unit, DownloadInfo2> {

    final override fun dispatch(key: SimpleDownloaderKey,
                                callback: DownloadListener2<SimpleDownloaderKey, Unit, DownloadInfo2>) {

        if (callback is DownloadCallback) {
            execute(key.url, key.destFilePath, callback)
        }
    }

    abstract fun execute(downloadUrl: String, destFilePath: String, callback: DownloadCallback)
}
