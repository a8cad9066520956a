package com.ss.android.ugc.aweme.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/** Whether the app may read the device's contacts. */
public final class ContactPermissionUtils {
    private ContactPermissionUtils() {
    }

    public static boolean isActivityValid(android.app.Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean hasContactPermission() {
        return AppContextManager.INSTANCE.getApplicationContext()
                .checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
