package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Stand-in for the download SDK's app downloader: the record of an app's download by its URL.
 */
public final class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();

    private AppDownloader() {
    }

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public DownloadInfo getAppDownloadInfo(Context context, String url) {
        return Downloader.getInstance(context).getDownloadInfo(url);
    }
}
