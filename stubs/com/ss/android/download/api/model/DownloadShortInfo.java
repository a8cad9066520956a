package com.ss.android.download.api.model;

/**
 * Stand-in for the download SDK's short download state: id, bytes so far and in all, status, and
 * the failure status.
 */
public class DownloadShortInfo {
    public long id;
    public long currentBytes;
    public long totalBytes;
    public int status;
    public int failStatus;
    public String fileName;

    public void updateFromNewDownloadInfo(com.ss.android.socialbase.downloader.model.DownloadInfo info) {
        id = info.getId();
        currentBytes = info.getCurBytes();
        totalBytes = info.getTotalBytes();
        status = info.getStatus();
        fileName = info.getName();
    }
}
