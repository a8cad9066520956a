package com.bytedance.common.utility.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the app's manifest meta-data values. */
public final class ManifestData {
    private ManifestData() {
    }

    public static String getString(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle meta = info.metaData;
        Object value = meta == null ? null : meta.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
