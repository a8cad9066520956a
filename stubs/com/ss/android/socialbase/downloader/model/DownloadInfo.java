package com.ss.android.socialbase.downloader.model;

import java.io.File;

/** Stand-in for the downloader library's task state (part of the small downloader in stubs/). */
public class DownloadInfo {
    final int id;
    final File target;
    volatile long curBytes;
    volatile long totalBytes = -1;

    DownloadInfo(int id, File target) {
        this.id = id;
        this.target = target;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getTargetFilePath() {
        return target.getPath();
    }
}
