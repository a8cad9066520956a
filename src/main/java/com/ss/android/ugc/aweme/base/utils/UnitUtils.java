package com.ss.android.ugc.aweme.base.utils;

import android.content.res.Resources;

public final class UnitUtils {
    private UnitUtils() {
    }

    /** dp in pixels of the screen, rounded. */
    public static int dp2px(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Pixels of the screen in dp, rounded. */
    public static int px2dp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
