/*
 * Contract for a mix-feed RecyclerView adapter: it maps a FeedItem to a view type, creates and
 * binds holders, follows holder attach, detach and recycle, has start and release hooks, and takes
 * a fragment provider plus index and item listeners.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.discover.mixfeed.FeedItem;

public interface MixFeedViewAdapter {
    int getItemViewType(FeedItem item);

    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onRelease();

    void onStart();

    void onViewAttached(RecyclerView.ViewHolder holder);

    void onViewDetached(RecyclerView.ViewHolder holder);

    void onViewRecycled(RecyclerView.ViewHolder holder);

    void setFragmentProvider(MixFeedFragmentProvider fragmentProvider);

    void setIndexListener(MixFeedIndexListener indexListener);

    void setItemListener(MixFeedItemListener itemListener);
}
