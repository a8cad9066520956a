package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.socialbase.appdownloader.depend.IAppDownloadEventHandler;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

/**
 * Stand-in for the download SDK's app downloader: app tasks are fetched into the app's
 * "downloads" folder under the id of their URL, and an installed file is opened with the
 * package installer.
 */
public final class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();
    private IAppDownloadEventHandler appDownloadEventHandler;

    private AppDownloader() {
    }

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public DownloadInfo getAppDownloadInfo(Context context, String url) {
        return Downloader.getInstance(context).getDownloadInfo(url);
    }

    public IAppDownloadEventHandler getAppDownloadEventHandler() {
        return appDownloadEventHandler;
    }

    public void setAppDownloadEventHandler(IAppDownloadEventHandler handler) {
        this.appDownloadEventHandler = handler;
    }

    public int getDownloadId(Context context, String url) {
        return Downloader.getInstance(context).getDownloadId(url, null);
    }

    /** Starts the task; its id is the one getDownloadId(context, url) gives. */
    public int addDownloadTask(AppTaskBuilder task) {
        String name = task.name != null ? task.name : Uri.parse(task.url).getLastPathSegment();
        return Downloader.with(task.context).url(task.url)
                .savePath(new File(task.context.getFilesDir(), "downloads").getPath())
                .name(name).mainThreadListener(task.mainThreadListener).notificationListener(task.notificationListener)
                .downloadId(getDownloadId(task.context, task.url)).download();
    }

    /** Opens a finished download with the package installer; false when there is none. */
    public static boolean startInstall(Context context, int id) {
        DownloadInfo info = Downloader.getInstance(context).getDownloadInfo(id);
        if (info == null || info.getStatus() != com.ss.android.socialbase.downloader.constants.DownloadStatus.STATUS_SUCCESSED) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(info.getTargetFilePath())), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
