package com.ss.android.ugc.aweme.permission;

import android.app.Activity;

/** Asks for runtime permissions (through PermissionUtils); the callback hears the results. */
public final class PermissionHelper {
    public interface PermissionCallback {
        void onPermissionResult(String[] permissions, int[] grantResults);
    }

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionUtils.requestPermissions(activity, permissions, callback::onPermissionResult);
    }
}
