package com.ss.android.ugc.aweme.base.utils;

import android.content.Context;

/** The screen's size in pixels. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The app's screen as {width, height} in pixels. */
    public static int[] getScreenSize() {
        android.util.DisplayMetrics metrics = com.ss.android.newmedia.NewMediaApplication.getInst().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The system navigation bar's height in pixels; 0 when the system gives none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The whole display's height in pixels, system bars included. */
    public static int getFullScreenHeight(Context context) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
