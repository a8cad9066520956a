package com.ss.android.ugc.appdownload.api;

import android.content.Context;

import com.ss.android.socialbase.appdownloader.depend.IAppDownloadEventHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.IChunkCntCalculator;
import com.ss.android.ugc.aweme.download.component_api.DownloadRequest;

import java.util.List;

/**
 * Chainable builder over DownloadRequest: every setter writes one inherited field and returns
 * this, so the calls can be chained before start.
 */
public abstract class AbstractDownloadBuilder extends DownloadRequest {
    protected IAppDownloadEventHandler eventHandler;
    protected IChunkCntCalculator chunkCntCalculator;

    /**
     * Notifications default to on; setShowNotification or disableNotification must run after
     * construction to turn them off.
     */
    public AbstractDownloadBuilder(Context context, String str) {
        super(context, str);
        this.notificationEnabled = true;
    }

    /**
     * The handler is stored here, and AppDownloadTask installs it on the shared AppDownloader when
     * an APK starts.
     */
    public final AbstractDownloadBuilder setEventHandler(IAppDownloadEventHandler iAppDownloadEventHandler) {
        this.eventHandler = iAppDownloadEventHandler;
        return this;
    }

    /**
     * May stay null; AppDownloadTask passes it to chunkStrategy as it is.
     */
    public final AbstractDownloadBuilder setChunkCntCalculator(IChunkCntCalculator iChunkCntCalculator) {
        this.chunkCntCalculator = iChunkCntCalculator;
        return this;
    }

    public final AbstractDownloadBuilder setMimeType(String str) {
        this.mimeType = str;
        return this;
    }

    public final AbstractDownloadBuilder setNeedWifi(boolean z) {
        this.wifiOnly = z;
        return this;
    }

    @Override
    public final DownloadRequest setMaxRetry(int i) {
        this.maxRetryCount = i;
        return this;
    }

    @Override
    public final DownloadRequest setListener(IDownloadListener iDownloadListener) {
        return this;
    }

    @Override
    public final DownloadRequest setBackupUrls(List list) {
        this.backupUrls = list;
        return this;
    }

    /**
     * This is the only writer of fileName, and setFileName routes through it.
     */
    public final AbstractDownloadBuilder setLabel(String str) {
        this.fileName = str;
        return this;
    }

    public final AbstractDownloadBuilder setShowNotification(boolean z) {
        this.notificationEnabled = z;
        return this;
    }

    public final AbstractDownloadBuilder setExtra(String str) {
        this.savePath = str;
        return this;
    }

    public final AbstractDownloadBuilder setShowNotificationForAutoResumed(boolean z) {
        this.forceRedownload = z;
        return this;
    }

    @Override
    public final DownloadRequest setLogExtra(String str) {
        this.logExtra = str;
        return this;
    }

    @Override
    public final DownloadRequest disableNotification(boolean z) {
        return setShowNotification(!z);
    }

    @Override
    public final DownloadRequest setPackageName(String str) {
        this.packageName = str;
        return this;
    }

    @Override
    public final DownloadRequest enableMultiPart(boolean z) {
        this.multiPart = z;
        return this;
    }

    /**
     * Delegates so that fileName is written in one place only.
     */
    @Override
    public final DownloadRequest setFileName(String str) {
        return setLabel(str);
    }

    @Override
    public final DownloadRequest disableToast(boolean z) {
        this.enableToast = !z;
        return this;
    }
}
