/*
 * Callback contract for a download's life: one method per stage, each given the task it concerns.
 */
package com.bytedance.bdp.serviceapi.defaults.download;

/** Told of each step of a download. */
public interface BdpDownloadListener {
    void onDownloadPrepared(BdpDownloadTask task);

    void onDownloadStart(BdpDownloadTask task);

    /**
     * Reports the bytes done so far against the total.
     */
    void onDownloadProgress(BdpDownloadTask task, long curBytes, long totalBytes);

    void onDownloadSuccess(BdpDownloadTask task);

    /**
     * Gets both a message and the throwable of the failure.
     */
    void onDownloadFailed(BdpDownloadTask task, String errorMsg, Throwable e);

    void onDownloadCanceled(BdpDownloadTask task);

    void onDownloadPaused(BdpDownloadTask task);

    void onDownloadActions(String action, BdpDownloadTask task, Object info);
}
