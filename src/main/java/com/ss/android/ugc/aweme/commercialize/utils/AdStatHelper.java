/*
 * One tracker, created when the class loads and shared by every caller through the static field.
 */
package com.ss.android.ugc.aweme.commercialize.utils;

import com.ss.android.ugc.aweme.AppLandPageTracker;

/** Holds the app's landing-page tracker. */
public final class AdStatHelper {
    public static final AppLandPageTracker tracker = new AppLandPageTracker();

    private AdStatHelper() {
    }
}
