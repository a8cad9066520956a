/*
 * Static factories that build platform Toasts, from text or a string resource id, without showing
 * them; the caller calls show(). With no duration given the toast is LENGTH_SHORT. The positive,
 * negative, error and other named variants all build the same plain toast.
 */
package com.bytedance.ies.dmt.ui.toast;

import android.content.Context;
import android.widget.Toast;

/** The design kit's toasts: short toasts that the caller shows. */
public final class ToastHelper {
    /**
     * No instances: the constructor is private.
     */
    private ToastHelper() {
    }

    public static Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration goes straight to Toast.makeText, so it takes Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeTextRes(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, String text) {
        return makeText(context, text);
    }

    public static Toast makeTextToast(Context context, String text) {
        return makeText(context, text);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, int resId) {
        return makeTextRes(context, resId);
    }

    /** A toast that tells of a success. */
    public static Toast makePositiveToast(Context context, int resId) {
        return makeTextRes(context, resId);
    }

    /** A toast that tells of a failure. */
    public static Toast makeNegativeToast(Context context, int resId) {
        return makeTextRes(context, resId);
    }

    /** A toast that tells of an error. */
    public static Toast makeErrorToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeErrorToast(Context context, int resId) {
        return makeTextRes(context, resId);
    }
}
