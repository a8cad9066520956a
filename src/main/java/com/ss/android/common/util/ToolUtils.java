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

    /** Whether the system is Meizu's Flyme, which names itself in the build's display id. */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** Whether the device is Xiaomi's, whose system is MIUI. */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
