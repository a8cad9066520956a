package com.ss.android.socialbase.downloader.network;

/**
 * Stand-in for the downloader's HTTP service the host may hand in; without one it uses okhttp.
 */
public interface IDownloadHttpService {
}
