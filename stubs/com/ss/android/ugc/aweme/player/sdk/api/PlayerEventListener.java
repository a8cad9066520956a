package com.ss.android.ugc.aweme.player.sdk.api;

/**
 * Stand-in for the video player SDK's event callback contract (the player engine is a device-side
 * host that can't be had): the player tells it the play position while it plays and the end of
 * each play-through.
 */
public interface PlayerEventListener {
    /** The play position, in ms. */
    default void onProgress(long positionMs) {
    }

    /** The video played to its end (it then starts over). */
    default void onCompletion() {
    }
}
