package com.ss.android.ugc.aweme.utils;

/** Feed state shared across screens: whether a mixed-feed (dynamic) card has been shown. */
public final class FeedSettings {
    private static volatile boolean mixFeedVisible;

    private FeedSettings() {
    }

    public static void setMixFeedVisible(boolean visible) {
        mixFeedVisible = visible;
    }
}
