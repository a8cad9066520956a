/*
 * Holds one ad click's context, ad, feed context, source and result callback so the click can be
 * handled later by its ad type; run hands all five to AdClickHelper.dispatchAdType unchanged.
 */
package com.ss.android.ugc.aweme.commercialize.utils;

import android.content.Context;

import com.ss.android.ugc.aweme.commercialize.callback.ResultCallback;
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Handles a click that the dispatcher passed back by the ad's type, as AdClickHelper does. */
final class AdClickFallbackCallback implements Runnable {
    private final Context context;
    private final Aweme aweme;
    private final FeedAdContext adContext;
    private final int source;
    private final ResultCallback callback;

    AdClickFallbackCallback(Context context, Aweme aweme, FeedAdContext adContext, int source, ResultCallback callback) {
        this.context = context;
        this.aweme = aweme;
        this.adContext = adContext;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each run calls dispatchAdType again with the same captured values.
        AdClickHelper.dispatchAdType(context, aweme, adContext, source, callback);
    }
}
