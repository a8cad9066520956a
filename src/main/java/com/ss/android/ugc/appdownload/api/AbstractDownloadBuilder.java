/*
 * Fluent configuration layer over DownloadRequest: each setter writes one inherited or local field
 * and returns the same object so calls can chain. The two fields declared here, the event handler
 * and the chunk count calculator, are read by AppDownloadTask.start when it builds an APK task.
 * Some overridden setters delegate to sibling setters, so disableNotification and setFileName
 * write the same fields as setShowNotification and setLabel. Every setter is final, so subclasses
 * cannot change these mappings.
 */
package com.ss.android.ugc.appdownload.api;

import android.content.Context;

import com.ss.android.socialbase.appdownloader.depend.IAppDownloadEventHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.IChunkCntCalculator;
import com.ss.android.ugc.aweme.download.component_api.DownloadRequest;

import java.util.List;

public abstract class AbstractDownloadBuilder extends DownloadRequest {
    protected IAppDownloadEventHandler eventHandler;
    protected IChunkCntCalculator chunkCntCalculator;

    /**
     * Notifications start enabled; only a later setShowNotification(false) or
     * disableNotification(true) turns them off.
     */
    public AbstractDownloadBuilder(Context context, String url) {
        super(context, url);
        this.notificationEnabled = true;
    }

    public final AbstractDownloadBuilder setEventHandler(IAppDownloadEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        return this;
    }

    /**
     * AppDownloadTask passes this calculator to the app task builder as its chunk strategy.
     */
    public final AbstractDownloadBuilder setChunkCntCalculator(IChunkCntCalculator chunkCntCalculator) {
        this.chunkCntCalculator = chunkCntCalculator;
        return this;
    }

    public final AbstractDownloadBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Stored as wifiOnly, which AppDownloadTask forwards to the task builder's needWifi.
     */
    public final AbstractDownloadBuilder setNeedWifi(boolean needWifi) {
        this.wifiOnly = needWifi;
        return this;
    }

    @Override
    public final DownloadRequest setMaxRetry(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    @Override
    public final DownloadRequest setListener(IDownloadListener listener) {
        return this;
    }

    @Override
    public final DownloadRequest setBackupUrls(List backupUrls) {
        this.backupUrls = backupUrls;
        return this;
    }

    public final AbstractDownloadBuilder setLabel(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public final AbstractDownloadBuilder setShowNotification(boolean show) {
        this.notificationEnabled = show;
        return this;
    }

    /**
     * Kept in savePath, which AppDownloadTask hands to the task builder's extra.
     */
    public final AbstractDownloadBuilder setExtra(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * Kept in the forceRedownload field; AppDownloadTask passes that field back out as
     * showNotificationForAutoResumed.
     */
    public final AbstractDownloadBuilder setShowNotificationForAutoResumed(boolean show) {
        this.forceRedownload = show;
        return this;
    }

    @Override
    public final DownloadRequest setLogExtra(String logExtra) {
        this.logExtra = logExtra;
        return this;
    }

    @Override
    public final DownloadRequest disableNotification(boolean disable) {
        // Inverted before delegating: disable true leaves notificationEnabled false, and going
        // through setShowNotification keeps a single write path for that field.
        return setShowNotification(!disable);
    }

    @Override
    public final DownloadRequest setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    @Override
    public final DownloadRequest enableMultiPart(boolean multiPart) {
        this.multiPart = multiPart;
        return this;
    }

    @Override
    public final DownloadRequest setFileName(String fileName) {
        // Writes the same fileName field as setLabel, so either call sets the name and the later
        // one wins.
        return setLabel(fileName);
    }

    @Override
    public final DownloadRequest disableToast(boolean disable) {
        // Stored inverted, so disableToast(true) leaves enableToast false.
        this.enableToast = !disable;
        return this;
    }
}
