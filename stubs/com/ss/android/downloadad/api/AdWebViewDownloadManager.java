package com.ss.android.downloadad.api;

import android.content.Context;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

/**
 * Stand-in for the download SDK's manager of downloads started from web pages: it keeps each ad's
 * download model by ad id and binds, starts and unbinds it through the downloader.
 */
public interface AdWebViewDownloadManager {
    /** Whether a download was started for this ad from a web page. */
    boolean isDownloadInfoExisted(long adId);

    /** Binds the listener to the ad's download; nothing when none was started. */
    void bind(Context context, long adId, String logExtra, DownloadStatusChangeListener listener, int hashCode);

    void unbind(long adId, int hashCode);

    /** Runs the ad's download action (start, pause, resume or install). */
    void action(long adId);

    /** Keeps the model for its ad, binds the listener and starts the download. */
    void tryStartDownload(Context context, String openUrl, boolean directDownload, DownloadModel model,
            DownloadStatusChangeListener listener, int hashCode);

    /** Opens the app's page in the market app (the market URI) and keeps the model for its ad; false when no market app takes it. */
    boolean tryOpenMarket(Context context, android.net.Uri uri, DownloadModel model,
            com.ss.android.download.api.download.DownloadEventConfig config, com.ss.android.download.api.download.DownloadController controller);
}
