// Stand-in for the player engine's listener (TTVideoEngine host).
package com.ss.ttvideoengine;

public interface VideoEngineListener {
    void onPlaybackStateChanged(TTVideoEngine engine, int playbackState);
}
