package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Package, intent and device helpers.
 */
public final class ToolUtils {
    private ToolUtils() {
    }

    /** Whether an installed app takes the intent. */
    public static boolean isInstalledApp(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Whether the app of the package is installed. */
    public static boolean isInstalledApp(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the system is Meizu's Flyme, which names itself in the build's display id. */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** Whether the device is Xiaomi's, whose system is MIUI. */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether this process is the app's main one. */
    public static boolean isMainProcess(Context context) {
        return com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ProcessUtils.isMainProcess(context);
    }
}
