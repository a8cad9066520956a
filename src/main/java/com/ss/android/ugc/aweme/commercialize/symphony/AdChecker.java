package com.ss.android.ugc.aweme.commercialize.symphony;

import android.content.Context;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Tells whether a video is an ad. */
public interface AdChecker {
    boolean isAdAweme(Context context, Aweme aweme);
}
