package com.ss.android.common.util;

import android.os.Build;

/** Device checks. */
public final class ToolUtils {
    private ToolUtils() {
    }

    /** Whether the system is Meizu's Flyme, which names itself in the build's display id. */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
