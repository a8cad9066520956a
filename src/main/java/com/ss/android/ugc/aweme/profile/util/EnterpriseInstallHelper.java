package com.ss.android.ugc.aweme.profile.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

/** The enterprise profile's app install: whether a downloaded APK can be installed. */
public final class EnterpriseInstallHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EnterpriseInstallHelper() {
    }

    /** Whether the file is there and the package manager can read it as an APK. */
    public static boolean isApkInstallable(Context context, String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile()
                && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
