package com.ss.android.download.api;

import com.ss.android.download.api.config.DownloadHostCallbacks;
import com.ss.android.download.api.config.IDownloadCustomChecker;
import com.ss.android.download.api.model.AppInfo;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

/**
 * Stand-in for the download SDK's configure step: it keeps what the host hands in and sets up the
 * downloader from the host's builder.
 */
public class DownloadConfigure {
    public DownloadHostCallbacks.PermissionChecker permissionChecker;
    public DownloadHostCallbacks.EventLogger eventLogger;
    public DownloadHostCallbacks.UIFactory uiFactory;
    public DownloadHostCallbacks.NetworkFactory networkFactory;
    public DownloadHostCallbacks.ActionListener actionListener;
    public DownloadHostCallbacks.MonitorListener monitorListener;
    public DownloadHostCallbacks.Settings settings;
    public DownloadHostCallbacks.AppStatusChangeListener appStatusChangeListener;
    public DownloadHostCallbacks.UserInfoListener userInfoListener;
    public com.ss.android.download.api.config.IUrlHandler urlHandler;
    public IDownloadCustomChecker customChecker;
    public AppInfo appInfo;
    public String fileProviderAuthority;
    public DownloaderBuilder downloaderBuilder;

    public DownloadConfigure setDownloadPermissionChecker(DownloadHostCallbacks.PermissionChecker v) {
        permissionChecker = v;
        return this;
    }

    public DownloadConfigure setEventLogger(DownloadHostCallbacks.EventLogger v) {
        eventLogger = v;
        return this;
    }

    public DownloadConfigure setDownloadUIFactory(DownloadHostCallbacks.UIFactory v) {
        uiFactory = v;
        return this;
    }

    public DownloadConfigure setDownloadNetworkFactory(DownloadHostCallbacks.NetworkFactory v) {
        networkFactory = v;
        return this;
    }

    public DownloadConfigure setActionListener(DownloadHostCallbacks.ActionListener v) {
        actionListener = v;
        return this;
    }

    public DownloadConfigure setDownloadMonitorListener(DownloadHostCallbacks.MonitorListener v) {
        monitorListener = v;
        return this;
    }

    public DownloadConfigure setDownloadSettings(DownloadHostCallbacks.Settings v) {
        settings = v;
        return this;
    }

    public DownloadConfigure setAppStatusChangeListener(DownloadHostCallbacks.AppStatusChangeListener v) {
        appStatusChangeListener = v;
        return this;
    }

    public DownloadConfigure setAppInfo(AppInfo v) {
        appInfo = v;
        return this;
    }

    public DownloadConfigure setFileProviderAuthority(String v) {
        fileProviderAuthority = v;
        return this;
    }

    public DownloadConfigure setUrlHandler(com.ss.android.download.api.config.IUrlHandler v) {
        urlHandler = v;
        return this;
    }

    public DownloadConfigure setUserInfoListener(DownloadHostCallbacks.UserInfoListener v) {
        userInfoListener = v;
        return this;
    }

    public DownloadConfigure setDownloadCustomChecker(IDownloadCustomChecker v) {
        customChecker = v;
        return this;
    }

    /** The downloader takes its settings, HTTP service and executors from the builder. */
    public void initDownloader(DownloaderBuilder builder) {
        downloaderBuilder = builder;
    }
}
