package com.ss.android.ugc.tools.downloader

/**
 * Progress, result and failure of an [AsyncOperation] keyed by K, with the operation's info I.
 */
interface DownloadListener2<K, R, I> {
    fun onProgress(key: K, progress: Int)

    fun onError(key: K, error: Exception?, info: I, consumedTime: Long)

    fun onSuccess(key: K, result: R)

    fun onComplete(key: K, result: R, info: I, consumedTime: Long)
}
