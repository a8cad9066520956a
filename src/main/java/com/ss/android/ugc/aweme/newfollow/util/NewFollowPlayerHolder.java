package com.ss.android.ugc.aweme.newfollow.util;

import com.ss.android.ugc.aweme.video.PlayerManager;

/** Hands out the players of the follow-style video cards: each card that asks gets its own. */
public final class NewFollowPlayerHolder {
    private static final NewFollowPlayerHolder INSTANCE = new NewFollowPlayerHolder();

    public static NewFollowPlayerHolder getInstance() {
        return INSTANCE;
    }

    public PlayerManager obtainPlayer() {
        return new PlayerManager();
    }
}
