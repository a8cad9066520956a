package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** What a video card of the results tells of itself: its place, its video and whether it plays. */
public interface PlayingVideoCard {
    int getLayoutPosition();

    Aweme getCurrentAweme();

    /** The card plays its video. */
    boolean isActive();

    /** The results page of the card is shown to the user. */
    boolean isSearchFeedShown();
}
