package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DownloadShortInfo;

/**
 * Stand-in for the download SDK's fuller status listener: also pauses and installs.
 */
public interface DownloadStatusChangeListener2 extends DownloadStatusChangeListener {
    void onDownloadPaused(DownloadShortInfo info, int percent);

    void onInstalled(DownloadShortInfo info);
}
