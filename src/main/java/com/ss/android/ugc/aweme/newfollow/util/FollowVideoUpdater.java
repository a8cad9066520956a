package com.ss.android.ugc.aweme.newfollow.util;

import com.ss.android.ugc.aweme.video.PlayerManager;

/** A card that shows a FollowPlayer's video: it is handed the player once the FollowPlayer has one. */
public interface FollowVideoUpdater {
    void setPlayer(PlayerManager player);
}
