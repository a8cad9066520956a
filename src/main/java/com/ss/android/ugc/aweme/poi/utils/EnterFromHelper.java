package com.ss.android.ugc.aweme.poi.utils;

import android.text.TextUtils;

/** The enter_from value that POI pages log for the page they were opened from. */
public final class EnterFromHelper {
    private EnterFromHelper() {
    }

    /** The page's own name, or null when none is known. */
    public static String getEnterFrom(String from) {
        return TextUtils.isEmpty(from) ? null : from;
    }
}
