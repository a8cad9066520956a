package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

/**
 * Stand-in for the socialbase downloader SDK's entry: with(context) starts building a download;
 * downloads are paused, resumed, cancelled and restarted by id.
 */
public final class Downloader {
    private Downloader() {
    }

    private static final Downloader INSTANCE = new Downloader();

    public static DownloadTask with(Context context) {
        return new DownloadTask(context);
    }

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    /** The record of a download started in this process, or null. */
    public DownloadInfo getDownloadInfo(int id) {
        return DownloaderBuilder.INFOS.get(id);
    }

    /** The latest record of a download of the URL, or null. */
    public DownloadInfo getDownloadInfo(String url) {
        Integer id = url == null ? null : DownloaderBuilder.LATEST.get(url);
        return id == null ? null : DownloaderBuilder.INFOS.get(id);
    }

    /** Whether the record is of a finished download whose file is gone since. */
    public boolean isDownloadSuccessAndFileNotExist(DownloadInfo info) {
        return info != null && info.getStatus() == DownloadStatus.STATUS_SUCCESSED
                && !new File(info.getTargetFilePath()).exists();
    }

    /** The id of a download of the URL into the path, as the SDK makes it from both. */
    public int getDownloadId(String url, String path) {
        return (url + "#" + path).hashCode();
    }

    public DownloadInfo getDownloadInfo(String url, String path) {
        return getDownloadInfo(getDownloadId(url, path));
    }

    /** A running download stops where it is. */
    public void pause(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null && DownloadStatus.isDownloading(info.getStatus())) {
            info.setStatus(DownloadStatus.STATUS_PAUSED);
        }
    }

    /** A paused or failed download goes on from its bytes so far. */
    public void resume(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null && (info.getStatus() == DownloadStatus.STATUS_PAUSED || info.getStatus() == DownloadStatus.STATUS_FAILED)) {
            DownloaderBuilder.start(info);
        }
    }

    /** Stops the download and, if asked, deletes what it fetched. */
    public void cancel(int id, boolean deleteFile) {
        DownloadInfo info = getDownloadInfo(id);
        if (info == null) {
            return;
        }
        info.setStatus(DownloadStatus.STATUS_CANCELED);
        if (deleteFile) {
            new File(info.getTargetFilePath()).delete();
            info.setCurBytes(0);
        }
    }

    /** Fetches the file again from its first byte. */
    public void restart(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null && !DownloadStatus.isDownloading(info.getStatus())) {
            info.setCurBytes(0);
            DownloaderBuilder.start(info);
        }
    }

    public void removeMainThreadListener(int id, IDownloadListener listener) {
        DownloaderBuilder.removeListener(id, listener);
    }

    public void removeSubThreadListener(int id, IDownloadListener listener) {
        DownloaderBuilder.removeListener(id, listener);
    }

    public void removeNotificationListener(int id, IDownloadListener listener) {
        DownloaderBuilder.removeListener(id, listener);
    }
}
