/*
 * Declares callbacks for RecyclerView scroll offsets and state changes, plus getScrollState and
 * isIdle queries.
 */
package com.ss.android.ugc.aweme.flowfeed.utils;

import androidx.recyclerview.widget.RecyclerView;

public interface FeedScrollCallback {

    void onScrolled(RecyclerView recyclerView, int dy);

    int getScrollState();

    boolean isIdle();

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
