/*
 * In this stub only the context, URL, name and the two listeners reach the download;
 * AppDownloader.addDownloadTask ignores mimeType, showNotification,
 * showNotificationForAutoResumed, chunkStrategy, needWifi, extra and monitorDepend, unlike the
 * SDK's downloader, which applies such task options.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.IChunkCntCalculator;

/**
 * Stand-in for the app downloader's task description: URL, name, options and listener.
 */
public class AppTaskBuilder {
    final Context context;
    final String url;
    String name;
    String mimeType;
    boolean showNotification;
    boolean showNotificationForAutoResumed;
    IChunkCntCalculator chunkStrategy;
    boolean needWifi;
    String extra;
    IDownloadListener mainThreadListener;
    IDownloadListener notificationListener;
    Object monitorDepend;

    public AppTaskBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public AppTaskBuilder name(String name) {
        this.name = name;
        return this;
    }

    public AppTaskBuilder mimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public AppTaskBuilder showNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public AppTaskBuilder showNotificationForAutoResumed(boolean show) {
        this.showNotificationForAutoResumed = show;
        return this;
    }

    public AppTaskBuilder chunkStrategy(IChunkCntCalculator calculator) {
        this.chunkStrategy = calculator;
        return this;
    }

    public AppTaskBuilder needWifi(boolean needWifi) {
        this.needWifi = needWifi;
        return this;
    }

    public AppTaskBuilder extra(String extra) {
        this.extra = extra;
        return this;
    }

    public AppTaskBuilder mainThreadListener(IDownloadListener listener) {
        this.mainThreadListener = listener;
        return this;
    }

    public AppTaskBuilder notificationListener(IDownloadListener listener) {
        this.notificationListener = listener;
        return this;
    }

    public AppTaskBuilder monitorDepend(Object monitorDepend) {
        this.monitorDepend = monitorDepend;
        return this;
    }

    public IDownloadListener getMainThreadListener() {
        return mainThreadListener;
    }

    public Object getMonitorDepend() {
        return monitorDepend;
    }
}
