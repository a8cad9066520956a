package com.ss.android.ugc.aweme.feed.ui;

/** Told that a feed's list should be loaded again. */
public interface FeedRefreshListener {
    void onFeedRefresh();
}
