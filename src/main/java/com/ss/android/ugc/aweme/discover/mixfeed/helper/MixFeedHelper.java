package com.ss.android.ugc.aweme.discover.mixfeed.helper;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class MixFeedHelper {
    private MixFeedHelper() {
    }

    /** The video's id, or "" when there is none. */
    public static String getAwemeId(Aweme aweme) {
        return aweme == null || aweme.aid == null ? "" : aweme.aid;
    }
}
