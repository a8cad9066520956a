package com.ss.android.socialbase.appdownloader.depend;

/**
 * Stand-in for the app downloader's handler of download events of app tasks.
 */
public interface IAppDownloadEventHandler {
}
