package com.ss.android.ugc.aweme.app.download.util;

import com.ss.android.ugc.appdownload.api.service.IAppDownloadService;
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl;

/** Hands out the app's download service. */
public final class DownloadComponentUtil {
    private DownloadComponentUtil() {
    }

    /** The app's downloads: the app download service (the download SDK's entry for this app). */
    public static IAppDownloadService getAppDownloadService() {
        return AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false);
    }
}
