package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Stand-in for the socialbase downloader SDK's entry: with(context) starts building a download.
 */
public final class Downloader {
    private Downloader() {
    }

    private static final Downloader INSTANCE = new Downloader();

    public static DownloaderBuilder with(Context context) {
        return new DownloaderBuilder(context);
    }

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    /** The record of a download started in this process, or null. */
    public DownloadInfo getDownloadInfo(int id) {
        return DownloaderBuilder.INFOS.get(id);
    }

    /** The latest record of a download of the URL, or null. */
    public DownloadInfo getDownloadInfo(String url) {
        DownloadInfo found = null;
        for (DownloadInfo info : DownloaderBuilder.INFOS.values()) {
            if (url != null && url.equals(info.getUrl())) {
                found = info;
            }
        }
        return found;
    }
}
