package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Ad checks on feed items through one shared helper. */
public final class AdUtils {
    public static final AdUtils helper = new AdUtils();

    public boolean isAd(Aweme aweme) {
        return aweme != null && aweme.isAd();
    }
}
