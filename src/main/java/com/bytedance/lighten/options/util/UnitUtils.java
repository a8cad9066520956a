package com.bytedance.lighten.options.util;

import android.content.Context;

/** The image loader's unit conversion. */
public final class UnitUtils {
    private UnitUtils() {
    }

    /** dp in pixels at the context's screen density. */
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
