package com.ss.android.ugc.aweme.base.utils;

import android.content.res.Resources;

public final class UnitUtils {
    private UnitUtils() {
    }

    /** dp in pixels of the screen, rounded. */
    public static int dp2px(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
