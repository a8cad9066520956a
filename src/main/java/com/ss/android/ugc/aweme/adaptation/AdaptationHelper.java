package com.ss.android.ugc.aweme.adaptation;

import android.content.res.Resources;

/** The screen adaptation of a tall (full-screen) screen, and the screen's width under it. */
public final class AdaptationHelper {
    private AdaptationHelper() {
    }

    public static boolean isAdapted() {
        return AdaptationManager.getInstance().getAdaptationMode() == 1;
    }

    public static int getAdaptedScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
