package com.ss.android.ugc.appdownload.api.callback;

import android.content.Context;

import com.ss.android.download.api.config.DownloadHostCallbacks;
import com.ss.android.download.api.model.AppInfo;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

/**
 * The host's part of the app download service: ad download models, and what the downloader's
 * set-up takes from the host (monitor listener, app info, file-provider authority, URL handler).
 */
public interface AppDownloadController {
    AdDownloadModel createDownloadModel(Context context, AwemeRawAd ad, boolean needWifi, String downloadUrl);

    DownloadHostCallbacks.MonitorListener getDownloadMonitorListener();

    AppInfo getAppInfo();

    String getFileProviderAuthority();

    com.ss.android.download.api.config.IUrlHandler getUrlHandler();
}
