package com.ss.android.ugc.aweme.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions: the callback hears at once when all are granted, else after the
 * user answers (the activity hands its onRequestPermissionsResult to this class).
 */
public final class PermissionUtils {
    public interface PermissionCallback {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    private static final Map<Integer, PermissionCallback> PENDING = new HashMap<>();
    private static int nextCode = 0x5100;

    private PermissionUtils() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        int[] results = new int[permissions.length];
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = activity.checkSelfPermission(permissions[i]);
            all &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            callback.onRequestPermissionsResult(permissions, results);
            return;
        }
        int code = nextCode++;
        PENDING.put(code, callback);
        activity.requestPermissions(permissions, code);
    }

    /** Hands the user's answer to the callback that asked; false when none did. */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = PENDING.remove(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onRequestPermissionsResult(permissions, grantResults);
        return true;
    }
}
