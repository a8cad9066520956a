/*
 * Concrete builder that turns the accumulated request fields into a download. start resolves the
 * download id from the URL and package name and records the task in DownloadTaskRegistry under
 * that id. For APK files only, it then builds an AppTaskBuilder from the stored fields and hands
 * it to AppDownloader. Other file types are registered and receive an id, but no task is started
 * here.
 */
package com.ss.android.ugc.appdownload.impl;

import android.content.Context;

import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.AppTaskBuilder;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.ugc.appdownload.api.AbstractDownloadBuilder;
import com.ss.android.ugc.aweme.download.component_api.FileType;
import com.ss.android.ugc.aweme.download.component_api.config.DownloadMonitorDepend;

public final class AppDownloadTask extends AbstractDownloadBuilder {
    public AppDownloadTask(Context context, String url) {
        super(context, url);
    }

    @Override
    public final int start(FileType fileType) {
        this.fileType = fileType;
        this.downloadId = Downloader.getInstance(this.context).getDownloadId(this.url, this.packageName);
        // Registration comes before the file-type switch, so the id is tracked even when no task
        // is started.
        DownloadTaskRegistry.getInstance().tasks.put(this.downloadId, this);
        switch (fileType) {
            case APK:
                // Fields map across under other names: description becomes the task name, savePath
                // becomes the extra, and forceRedownload becomes the auto-resumed notification
                // flag.
                AppTaskBuilder taskBuilder = new AppTaskBuilder(this.context, this.url).name(this.description).mimeType(this.mimeType).showNotification(this.notificationEnabled).showNotificationForAutoResumed(this.forceRedownload).chunkStrategy(this.chunkCntCalculator).needWifi(this.wifiOnly).extra(this.savePath);
                if (this.mainListener != null) {
                    taskBuilder.mainThreadListener(this.mainListener);
                }
                if (this.notificationListener != null) {
                    taskBuilder.notificationListener(this.notificationListener);
                }
                // The monitor data goes with the task, so it is set before the task is added.
                taskBuilder.monitorDepend(new DownloadMonitorDepend(AppDownloadServiceImpl.getMonitorLogSendDepend(), this.headers, this.coverUrl, this.shareUrl));
                AppDownloader.getInstance().addDownloadTask(taskBuilder);
                // The handler is set on the AppDownloader instance rather than on taskBuilder.
                AppDownloader.getInstance().setAppDownloadEventHandler(this.eventHandler);
                break;
            default:
                break;
        }
        // Returned for every file type; for example, a non-APK type still yields the id from
        // getDownloadId.
        return this.downloadId;
    }
}
