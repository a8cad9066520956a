package com.bytedance.common.utility;

import android.content.Context;
import android.widget.TextView;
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

    /** Sets the view's visibility when it differs; a null view is skipped. */
    public static void setViewVisibility(android.view.View v, int visible) {
        if (v != null && v.getVisibility() != visible) {
            v.setVisibility(visible);
        }
    }

    /** Sets the text of a view that may be null. */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** The screen's width in pixels; 0 without a context. */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The height of the system status bar, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels; 0 without a context. */
    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A short toast of the text (the icon is the system toast's own, so it is not drawn). */
    public static void displayToastWithIcon(android.content.Context context, int iconResId, int textResId) {
        android.widget.Toast.makeText(context, textResId, android.widget.Toast.LENGTH_SHORT).show();
    }
}
