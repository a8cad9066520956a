package com.ss.android.socialbase.downloader.constants;

/**
 * Stand-in for the socialbase downloader SDK's download states.
 */
public final class DownloadStatus {
    public static final int STATUS_PREPARE = 1;
    public static final int STATUS_RUNNING = 4;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_SUCCESSED = -3;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_CANCELED = -4;

    private DownloadStatus() {
    }

    public static boolean isDownloading(int status) {
        return status == STATUS_PREPARE || status == STATUS_RUNNING;
    }
}
