package com.ss.android.ugc.aweme.commercialize.utils;

import android.content.Context;

import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Takes an ad click before its type is looked at: a click that the feed holder does not allow now
 * is taken here and opens nothing.
 */
final class AdDispatcher {
    private AdDispatcher() {
    }

    static boolean dispatch(Context context, Aweme aweme, FeedAdContext adContext, int source, AdClickFallbackCallback fallback) {
        return !adContext.isClickable();
    }
}
