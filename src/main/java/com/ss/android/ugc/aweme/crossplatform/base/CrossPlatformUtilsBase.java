package com.ss.android.ugc.aweme.crossplatform.base;

import android.os.Bundle;

/** Helpers for a cross-platform page's arguments. */
public class CrossPlatformUtilsBase {
    /** A page shows its loading progress bar unless it hides its navigation bar (hide_nav_bar=1). */
    public static boolean isShowProgressBar(Bundle arguments) {
        return !"1".equals(arguments.getString("hide_nav_bar"));
    }
}
