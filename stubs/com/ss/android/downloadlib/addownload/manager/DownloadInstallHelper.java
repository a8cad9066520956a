package com.ss.android.downloadlib.addownload.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the download SDK's install-state query: each download's app is looked up by its
 * package name on the device (installed: normal, else default); the downloads carry no version,
 * so none is reported as an upgrade.
 */
public final class DownloadInstallHelper {
    private static final DownloadInstallHelper INSTANCE = new DownloadInstallHelper();

    public interface DownloadInstallCallback {
        void onInstallQueryComplete(List results);
    }

    private DownloadInstallHelper() {
    }

    public static DownloadInstallHelper getInstance() {
        return INSTANCE;
    }

    /** Answers one result per download, in the same order. */
    public void queryInstallStatus(Context context, List<DownloadInfo> infos, DownloadInstallCallback callback) {
        List<DownloadInstallInfo> results = new ArrayList<>();
        for (DownloadInfo info : infos) {
            int status = DownloadInstallInfo.DOWNLOAD_INSTALL_DEFAULT;
            try {
                if (info.getPackageName() != null) {
                    context.getPackageManager().getPackageInfo(info.getPackageName(), 0);
                    status = DownloadInstallInfo.DOWNLOAD_INSTALL_NORMAL;
                }
            } catch (PackageManager.NameNotFoundException e) {
                status = DownloadInstallInfo.DOWNLOAD_INSTALL_DEFAULT;
            }
            results.add(new DownloadInstallInfo(status));
        }
        callback.onInstallQueryComplete(results);
    }
}
