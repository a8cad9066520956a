package com.ss.android.ugc.tools.downloader

/**
 * An asynchronous operation keyed by K: dispatch starts it and reports through the listener.
 */
interface AsyncOperation<K, R, I> {
    fun dispatch(key: K, callback: DownloadListener2<K, R, I>)
}
