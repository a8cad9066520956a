/*
 * Callback pair that receives a DownloadEventModel when a download starts and when it finishes.
 */
package com.ss.android.ugc.appdownload.api.callback;

import com.ss.android.download.api.model.DownloadEventModel;

public interface DownloadEventListener {
    void onDownloadFinished(DownloadEventModel downloadEventModel);

    void onDownloadStarted(DownloadEventModel downloadEventModel);
}
