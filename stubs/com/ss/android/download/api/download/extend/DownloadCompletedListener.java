package com.ss.android.download.api.download.extend;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Stand-in for the download SDK's app-wide listener of every download's start and end.
 */
public interface DownloadCompletedListener {
    void onDownloadStart(DownloadModel model, DownloadController controller, DownloadEventConfig config);

    void onDownloadFinished(DownloadInfo info, String packageName);

    void onDownloadFailed(DownloadInfo info, BaseException e, String savePath);

    void onInstalled(DownloadInfo info, String packageName);

    void onCanceled(DownloadInfo info);
}
