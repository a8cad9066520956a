package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;

/**
 * Package and intent helpers.
 */
public final class ToolUtils {
    private ToolUtils() {
    }

    /** Whether an installed app takes the intent. */
    public static boolean isInstalledApp(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
