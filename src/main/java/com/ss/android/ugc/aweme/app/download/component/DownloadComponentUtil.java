/*
 * Every getter here goes through getDownloadComponent, which asks AppDownloadServiceImpl's factory
 * with the argument false. The other two getters are further names for that same call.
 */
package com.ss.android.ugc.aweme.app.download.component;

import com.ss.android.ugc.appdownload.api.service.IAppDownloadService;
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl;

/** Hands out the app's download component: its downloader and its web-page download manager. */
public final class DownloadComponentUtil {
    private DownloadComponentUtil() {
    }

    public static IAppDownloadService getDownloadComponent() {
        return AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false);
    }

    /**
     * Changing the factory call or its argument changes what all three getters return.
     */
    public static IAppDownloadService getAppDownloadService() {
        return getDownloadComponent();
    }

    public static IAppDownloadService getInstance() {
        return getDownloadComponent();
    }
}
