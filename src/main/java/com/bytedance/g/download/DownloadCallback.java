package com.bytedance.g.download;

import com.ss.android.download.api.download.DownloadStatusChangeListener2;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * BindingListener filters download events and routes them here. onInstallPrompt is also fired when
 * a tracked URL's download is canceled.
 */
public interface DownloadCallback extends DownloadListener2, DownloadStatusChangeListener2 {

    /**
     * called instead of onWaitingDownloadCompleteHandler when progress display is enabled
     */
    void onWaitingProgress(DownloadInfo info);

    /**
     * called on idle when a newer version than the installed one is available
     */
    void onUpdateAvailable();

    void onInstallPrompt(DownloadShortInfo downloadShortInfo);
}
