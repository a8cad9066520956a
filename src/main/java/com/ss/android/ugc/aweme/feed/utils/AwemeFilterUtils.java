package com.ss.android.ugc.aweme.feed.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Items that the feed keeps out of actions: those without an author or by a blocked author. */
public final class AwemeFilterUtils {
    /** Whether a card hides the item's author (a filtered item), showing its unavailable notice instead. */
    public static boolean shouldHideHeader(Aweme aweme) {
        return isFiltered(aweme);
    }

    public static boolean isFiltered(Aweme aweme) {
        return aweme == null || aweme.getAuthor() == null || aweme.getAuthor().isBlock();
    }
}
