package com.ss.android.ugc.aweme.flowfeed.vh;

import android.graphics.Rect;
import android.view.View;

import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;

/**
 * A video card in its list's auto-play choice: its bounds are its cover's on the screen, its
 * position the card's; chosen it plays, left out or paused it pauses.
 */
final class FollowVideoPlayItem extends AbstractFlowItem {
    private final FollowVideoViewHolder holder;

    FollowVideoPlayItem(FollowVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Rect getBounds() {
        View cover = holder.getCoverView();
        int[] location = new int[2];
        cover.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + cover.getWidth(), location[1] + cover.getHeight());
    }

    @Override
    public View getContentView() {
        return holder.getCoverView();
    }

    @Override
    public String getLabel() {
        return "FollowVideoPlayItem";
    }

    @Override
    public int getPosition() {
        return holder.getAdapterPosition();
    }

    /** The card is not a player that holds the choice on its own. */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /** Plays; the list keeps the card as the one that played last. */
    @Override
    public void reveal() {
        super.reveal();
        holder.onSelectCard();
        dispatchChanged();
    }

    @Override
    public void markVisible(int scrollState) {
        super.markVisible(scrollState);
        holder.onSelectCard();
        dispatchChanged();
    }

    @Override
    public void onDetach() {
        hide();
        holder.onPauseCard();
    }

    /** Paused while it played, the list keeps it as the card to play again. */
    @Override
    public void onPause() {
        boolean wasPlaying = holder.playing;
        hide();
        holder.onPauseCard();
        if (wasPlaying && listener != null) {
            listener.onItemHidden(this);
        }
    }
}
