// Stand-in for the player kit's play-state model (the player engine is a device-side host).
package com.ss.android.ugc.playerkit.model;

/** What a player is doing. */
public enum PlayerState {
    PLAYING, PAUSED, STOPPED
}
