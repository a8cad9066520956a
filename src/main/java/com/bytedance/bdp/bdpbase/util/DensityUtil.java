package com.bytedance.bdp.bdpbase.util;

import android.content.Context;

/** dp to px for the mini-app SDK's views. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
