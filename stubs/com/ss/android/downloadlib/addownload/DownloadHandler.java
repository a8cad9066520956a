package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

/**
 * Stand-in for the download SDK's handler of one download URL: its bound listeners (by owner),
 * its model and settings, and the download's start and cancel.
 */
public interface DownloadHandler {
    DownloadHandler setContext(Context context);

    DownloadHandler addStatusChangeListener(int direction, DownloadStatusChangeListener listener);

    DownloadHandler setDownloadModel(DownloadModel model);

    DownloadHandler setDownloadEventConfig(DownloadEventConfig config);

    DownloadHandler setDownloadController(DownloadController controller);

    DownloadHandler setOnItemClickListener(OnItemClickListener listener);

    void onBind();

    /** Removes the owner's listener; true when none is left, so the handler may be reused. */
    boolean onUnbind(int direction);

    void handleDownload(long id, int direction);

    void cancelDownload(boolean showToast);

    boolean isDownloadStarted();

    boolean isBind();

    long getLastWorkTime();

    void resetHandlerInfo();
}
