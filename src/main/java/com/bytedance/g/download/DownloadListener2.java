package com.bytedance.g.download;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Told when a finished download waits for its patch to be applied.
 */
public interface DownloadListener2 {
    void onWaitingDownloadCompleteHandler(DownloadInfo info);
}
