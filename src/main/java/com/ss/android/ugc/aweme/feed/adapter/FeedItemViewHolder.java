package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * A feed cell for an author who is live: the room's cover, blurred once the cell is laid out, the
 * anchor's name and a live tag. A tap enters the room; the tag goes once the room was entered.
 */
public class FeedItemViewHolder extends BaseFeedViewHolder {
    public final RemoteImageView coverView;
    private final TextView nameView;
    private final View liveTag;

    public FeedItemViewHolder(View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.follow_live_cover);
        nameView = itemView.findViewById(R.id.follow_live_name);
        liveTag = itemView.findViewById(R.id.follow_live_tag);
    }

    public Aweme getAweme() {
        return mAweme;
    }

    /** Shows the aweme's live room; an aweme without a room shows only its author. */
    public void bind(Aweme aweme) {
        mAweme = aweme;
        nameView.setText(aweme.getAuthor() == null ? null : aweme.getAuthor().nickname);
        if (aweme.room == null) {
            liveTag.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            return;
        }
        liveTag.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        if (aweme.room.cover != null) {
            coverView.post(new CoverBlurRunnable(aweme.room.cover, this));
        }
        itemView.setOnClickListener(new LiveCellClickListener(aweme.room, this));
    }

    /** The viewer has gone into the room: the cell stops calling them in. */
    public void afterLiveClick() {
        liveTag.setVisibility(View.GONE);
    }
}
