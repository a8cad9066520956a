package com.bytedance.bdp.bdpbase.util;

import android.content.Context;

/** Host app facts for the mini-app SDK. */
public final class AppbrandUtil {
    private AppbrandUtil() {
    }

    /** The app's label. */
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
