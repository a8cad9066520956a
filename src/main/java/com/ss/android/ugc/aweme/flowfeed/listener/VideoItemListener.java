package com.ss.android.ugc.aweme.flowfeed.listener;

import android.view.View;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener;

/** A follow-feed listener that also takes a video card's primary and secondary button taps. */
public interface VideoItemListener extends FeedItemListener {
    void onPrimaryClick(View view, View itemView, Aweme aweme);

    void onSecondaryClick(View view, View itemView, Aweme aweme);
}
