package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

/**
 * Stand-in for the socialbase downloader SDK's entry: with(context) starts building a download.
 */
public final class Downloader {
    private Downloader() {
    }

    public static DownloaderBuilder with(Context context) {
        return new DownloaderBuilder(context);
    }
}
