package com.bytedance.ies.uikit.statusbar;

import android.content.Context;

/** Status bar measures of the ui kit. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** The system's status bar height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
