package com.ss.android.downloadlib.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.addownload.GlobalInfo;

/**
 * Stand-in for the download SDK's helpers: whether the model's package is installed.
 */
public final class ToolUtils {
    private ToolUtils() {
    }

    public static boolean isInstalledApp(DownloadModel model) {
        if (model == null || TextUtils.isEmpty(model.getPackageName())) {
            return false;
        }
        try {
            GlobalInfo.getContext().getPackageManager().getPackageInfo(model.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
