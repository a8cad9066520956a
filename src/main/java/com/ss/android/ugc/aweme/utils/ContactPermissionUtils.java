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

    public static boolean hasPermission(android.content.Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the contacts permission (the system's request over the activity) and tells the
     * listener how it ended; one already granted is told at once.
     */
    public static void requestPermission(android.app.Activity activity,
            com.ss.android.ugc.aweme.friends.ui.ContactsPermissionListener listener) {
        if (hasPermission(activity)) {
            listener.onPermissionGranted();
            return;
        }
        ContactPermissionRequestFragment.request(activity, listener);
    }

    public static boolean hasContactPermission() {
        return AppContextManager.INSTANCE.getApplicationContext()
                .checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
