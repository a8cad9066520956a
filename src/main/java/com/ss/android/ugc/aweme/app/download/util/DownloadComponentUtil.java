package com.ss.android.ugc.aweme.app.download.util;

import com.ss.android.downloadlib.TTDownloader;

/** Hands out the app's download service. */
public final class DownloadComponentUtil {
    /** The app's downloads: the download SDK's entry for this app. */
    public interface AppDownloadService {
        TTDownloader getTTDownloader();

        /** The downloads that web pages start, tracked by their ad. */
        default com.ss.android.downloadad.api.AdWebViewDownloadManager getWebViewDownloadManager() {
            return getTTDownloader().getAdWebViewDownloadManager();
        }
    }

    /** The app download service's downloader, which that service sets up for the app on its first use. */
    private static final AppDownloadService SERVICE = () ->
            com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil.getAppDownloadService().getTTDownloader();

    private DownloadComponentUtil() {
    }

    public static AppDownloadService getAppDownloadService() {
        return SERVICE;
    }
}
