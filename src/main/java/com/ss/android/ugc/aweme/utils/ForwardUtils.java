package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Checks about forwarded (reposted) items. */
public final class ForwardUtils {
    private ForwardUtils() {
    }

    /** Whether the item is a forward that carries its own words (not a pure forward). */
    public static boolean hasForwardText(Aweme aweme) {
        return aweme != null && aweme.isForwardAweme() && !ForwardAwemeUtils.isPureForward(aweme);
    }
}
