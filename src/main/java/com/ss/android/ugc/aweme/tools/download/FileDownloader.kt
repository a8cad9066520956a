/*
 * Runs a file download through the socialbase Downloader. execute splits the destination into a
 * directory and a file name, starts the download and registers a CallbackDownloadListener as the
 * sub-thread listener. The listener stamps the start time in onStart. It reports the URL and
 * elapsed milliseconds to the DownloadCallback on success or failure, and it publishes progress
 * keyed by URL and destination path. Each override first yields to PatchProxy when a patch is
 * installed.
 */
package com.ss.android.ugc.aweme.tools.download

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.tools.downloader.DownloadCallback
import com.ss.android.ugc.tools.downloader.DownloadOperation
import com.ss.android.ugc.tools.downloader.SimpleDownloaderKey

import java.io.File

/**
 * 下载操作
 */
class FileDownloader(private val context: Context) : DownloadOperation() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute(downloadUrl: String, destFilePath: String, callback: DownloadCallback) {
        if (PatchProxy.proxy(arrayOf(downloadUrl, destFilePath, callback), this, changeQuickRedirect, false, 194120).isSupported) {
            return
        }

        // Split the destination into its directory and file name
        val destPair = destFilePath.let {
            // For "/sdcard/a/b.mp4" the last separator is at 9, giving directory "/sdcard/a" and
            // name "b.mp4".
            val splitIndex = it.lastIndexOf(File.separator)
            // A path with no separator (-1), or with only a leading one (0, as in "/b.mp4"), goes
            // to the else branch with the whole path as the directory and an empty name. A
            // trailing separator yields an empty name.
            if (splitIndex > 0 && splitIndex < it.length) {
                val savePath = it.substring(0, splitIndex)
                val fileName = it.substring(splitIndex + 1)
                Pair(savePath, fileName)
            } else {
                Pair(destFilePath, "")
            }
        }

        Downloader.with(context)
                .url(downloadUrl)
                .savePath(destPair.first)
                .name(destPair.second)
                .subThreadListener(CallbackDownloadListener(callback, downloadUrl, destFilePath))
                .download()
    }

    /**
     * callback may be null, in which case events go only to the base listener.
     */
    class CallbackDownloadListener(private val callback: DownloadCallback?,
                                   private val url: String,
                                   private val destFilePath: String): AbsDownloadListener() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Stays 0 until onStart runs; onFailed then reports 0 elapsed.
         */
        private var startTime: Long = 0

        override fun onStart(info: DownloadInfo?) {
            if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 194119).isSupported) {
                return
            }

            super.onStart(info)
            startTime = System.currentTimeMillis()
        }

        override fun onSuccessed(info: DownloadInfo?) {
            if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 194117).isSupported) {
                return
            }

            super.onSuccessed(info)
            // Reports the URL from DownloadInfo when present, otherwise the one given to execute,
            // with elapsed time measured from onStart.
            callback?.onDone(info?.url ?: url, System.currentTimeMillis() - startTime)
        }

        override fun onFailed(info: DownloadInfo?, e: BaseException?) {
            if (PatchProxy.proxy(arrayOf(info, e), this, changeQuickRedirect, false, 194118).isSupported) {
                return
            }

            super.onFailed(info, e)
            // The error code comes from the exception and is null when e is null.
            callback?.onFailed(info?.url ?: url, if (startTime == 0L) 0L else System.currentTimeMillis() - startTime, e, e?.errorCode)
        }

        override fun onProgress(info: DownloadInfo?) {
            if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 194116).isSupported) {
                return
            }

            super.onProgress(info)
            info?.let {
                callback?.let {
                    // Progress is keyed by the url and destFilePath passed to execute, not
                    // info.url, and is sent through the static reportProgress only when both info
                    // and callback are non-null.
                    DownloadCallback.reportProgress(SimpleDownloaderKey(url, destFilePath), info.downloadProcess)
                }
            }
        }
    }
}
