package com.ss.android.ugc.aweme.flowfeed.utils;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.utils.FlagSet;
import com.ss.android.ugc.aweme.video.PlayerManager;

/**
 * A card's play state kept in FeedContainerRegistry under its key, with the player that plays it,
 * so that the cards (and pages) that resolve the same key share one player.
 */
public class FollowPlayShareInfo extends FeedItemState {
    public PlayerManager player;

    public FollowPlayShareInfo(Aweme aweme, FlagSet flags, String key) {
        super(aweme, flags, key);
    }
}
