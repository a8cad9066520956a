/*
 * Base of the feed cards that keep their bound video; FeedItemViewHolder's bind sets mAweme, which
 * FeedViewHolder then reads.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** A feed card that shows one video. */
public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind, since the constructor leaves it unset.
     */
    public Aweme mAweme;

    public BaseFeedViewHolder(View itemView) {
        super(itemView);
    }
}
