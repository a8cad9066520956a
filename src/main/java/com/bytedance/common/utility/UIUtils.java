package com.bytedance.common.utility;

import android.content.Context;
import android.widget.Toast;

/** Screen measures and toasts. */
public final class UIUtils {
    private UIUtils() {
    }

    /** Shows the string resource as a short toast; a null context shows nothing. */
    public static void displayToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** Pixels for the given dp on this context's screen. */
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the text unless the view is null or already shows it. */
    public static void setText(android.widget.TextView view, CharSequence text) {
        if (view != null && !android.text.TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    /** The screen's width in pixels; 0 without a context. */
    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }
}
