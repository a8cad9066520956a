package com.ss.android.ugc.aweme.player.sdk.api;

/**
 * Stand-in for the video player SDK's event callback contract (the player engine is a device-side
 * host that can't be had). The app only passes listeners around; no callback is called on it.
 */
public interface PlayerEventListener {
}
