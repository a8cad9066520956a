package com.ss.android.ugc.aweme.framework.utils;

import android.content.Context;

/** Screen-unit helpers of the app's framework. */
public final class UIUtils {
    private UIUtils() {
    }

    /** dp in whole pixels for the context's screen density, rounded. */
    public static int dip2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
