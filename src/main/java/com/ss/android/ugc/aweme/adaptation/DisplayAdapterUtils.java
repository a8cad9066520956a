package com.ss.android.ugc.aweme.adaptation;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** What kind of screen the app runs on. */
public class DisplayAdapterUtils {
    private static final DisplayAdapterUtils INSTANCE = new DisplayAdapterUtils();

    public static DisplayAdapterUtils getInstance() {
        return INSTANCE;
    }

    /** A tall (full-screen, 18:9 or longer) screen. */
    public boolean getFullScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide * 9 >= shortSide * 18;
    }
}
