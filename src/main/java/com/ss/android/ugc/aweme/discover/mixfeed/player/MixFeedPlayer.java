/*
 * Marker type: a mix-feed player is a PlayerEventListener, adding no members.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.player;

import com.ss.android.ugc.aweme.player.sdk.api.PlayerEventListener;

public interface MixFeedPlayer extends PlayerEventListener {
}
