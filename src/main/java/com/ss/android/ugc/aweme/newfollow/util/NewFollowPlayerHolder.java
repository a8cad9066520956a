package com.ss.android.ugc.aweme.newfollow.util;

import com.ss.android.ugc.aweme.video.PlayerManager;

/** Hands out the players of the follow-style video cards: each card that asks gets its own. */
public final class NewFollowPlayerHolder {
    private static final NewFollowPlayerHolder INSTANCE = new NewFollowPlayerHolder();

    public static NewFollowPlayerHolder getInstance() {
        return INSTANCE;
    }

    private PlayerManager playerManager;

    /** The player that the goods video cards share, one card at a time. */
    public PlayerManager getPlayerManager() {
        if (playerManager == null) {
            playerManager = obtainPlayer();
        }
        return playerManager;
    }

    public PlayerManager obtainPlayer() {
        return new PlayerManager();
    }
}
