package com.android.ttcjpaysdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {
    /** The toast style that shows the toast in the middle of the screen. */
    public static final int STYLE_CENTER = 1;

    private ToastUtils() {
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId), -1);
        }
    }

    /** Shows the toast on the main thread, whichever thread asks. */
    public static void showToast(Context context, String text, int style) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, text, style));
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (style == STYLE_CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
