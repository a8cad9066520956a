package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DownloadShortInfo;

/**
 * Stand-in for the download SDK's listener of a bound download's state.
 */
public interface DownloadStatusChangeListener {
    void onIdle();

    void onDownloadStart(DownloadModel model, DownloadController controller);

    void onDownloadActive(DownloadShortInfo info, int percent);

    void onDownloadFailed(DownloadShortInfo info);

    void onDownloadFinished(DownloadShortInfo info);

    default void onDownloadPaused(DownloadShortInfo info, int percent) {
    }

    default void onInstalled(DownloadShortInfo info) {
    }
}
