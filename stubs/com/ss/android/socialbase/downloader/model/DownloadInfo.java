package com.ss.android.socialbase.downloader.model;

import java.io.File;

/**
 * Stand-in for the socialbase downloader SDK's record of one download: its id, URL, target file,
 * bytes so far and in all, and state.
 */
public class DownloadInfo {
    private final int id;
    private final String url;
    private final String savePath;
    private final String name;
    volatile long curBytes;
    volatile long totalBytes;
    volatile int status;

    public DownloadInfo(int id, String url, String savePath, String name) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public String getTargetFilePath() {
        return new File(savePath, name).getPath();
    }

    public long getCurBytes() {
        return curBytes;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public boolean isOnlyWifi() {
        return false;
    }

    public String getPackageName() {
        return null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The percent fetched so far; 0 while the size is unknown. */
    public int getDownloadProcess() {
        return totalBytes > 0 ? (int) (curBytes * 100 / totalBytes) : 0;
    }
}
