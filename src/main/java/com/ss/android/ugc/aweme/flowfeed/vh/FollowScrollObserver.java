package com.ss.android.ugc.aweme.flowfeed.vh;

import android.graphics.Rect;

import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;

/**
 * A card in its list's scroll tracking: its bounds are its view's on the screen; once on screen it
 * is scrolled to, once off it it pauses.
 */
final class FollowScrollObserver extends AbstractFlowItem {
    private final FollowVideoViewHolder holder;

    FollowScrollObserver(FollowVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        holder.itemView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + holder.itemView.getWidth(), location[1] + holder.itemView.getHeight());
    }

    @Override
    public String getLabel() {
        return "FollowScrollObserver";
    }

    @Override
    public void onStart() {
        holder.onScrollToPosition(holder.getAdapterPosition());
    }

    @Override
    public void onPause() {
        holder.onPauseCard();
    }
}
