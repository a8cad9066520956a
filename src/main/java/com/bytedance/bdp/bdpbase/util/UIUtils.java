package com.bytedance.bdp.bdpbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;

/** View helpers of the mini-app SDK. */
public final class UIUtils {
    private UIUtils() {
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A page config's colour ("#rrggbb"); anything else is the fallback colour, black when there is none. */
    public static int getColorFormHexString(String hex, String fallback) {
        try {
            return Color.parseColor(hex == null ? "" : hex.trim());
        } catch (IllegalArgumentException e) {
            return fallback == null ? Color.BLACK : getColorFormHexString(fallback, null);
        }
    }

    /** The Activity that a view is shown in, or null. */
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
