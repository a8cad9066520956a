package com.ss.android.ugc.aweme.utils;

import android.content.res.Resources;

/** The size in pixels that an image of a given size in dp is loaded at on this screen. */
public final class ImageSizeUtils {
    private ImageSizeUtils() {
    }

    public static Integer getImageSize(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
