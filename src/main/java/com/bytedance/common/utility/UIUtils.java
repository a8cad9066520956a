package com.bytedance.common.utility;

import android.content.Context;

/** Screen measures. */
public final class UIUtils {
    private UIUtils() {
    }

    /** The screen's width in pixels; 0 without a context. */
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }
}
