package com.ss.android.ugc.aweme.app.download;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.downloadlib.addownload.manager.DownloadInstallHelper;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

import org.json.JSONArray;

/**
 * Tells H5 the install status of its downloads: each status item gets the install_status of the
 * download at the same index.
 */
public final class DownloadInstallTracker {
    public static ChangeQuickRedirect quickRedirect;

    /** Receives the status items once their install_status is written. */
    public interface DownloadResultCallback {
        void onResult(JSONArray statusItems);
    }

    private DownloadInstallTracker() {
    }

    public static void queryInstallStatus(Context context, List<DownloadInfo> downloadInfos, JSONArray statusItems,
            DownloadResultCallback callback) {
        DownloadInstallHelper.getInstance().queryInstallStatus(context, downloadInfos,
                new InstallStatusCallback(downloadInfos, statusItems, callback));
    }
}
