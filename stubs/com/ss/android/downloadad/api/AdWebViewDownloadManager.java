package com.ss.android.downloadad.api;

/**
 * Stand-in for the download SDK's manager of downloads started from web pages: it binds each URL
 * through the downloader.
 */
public interface AdWebViewDownloadManager {
}
