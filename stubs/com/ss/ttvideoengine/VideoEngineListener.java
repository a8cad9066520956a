// Stand-in for the player engine's listener (TTVideoEngine host).
package com.ss.ttvideoengine;

public interface VideoEngineListener {
    void onPlaybackStateChanged(TTVideoEngine engine, int playbackState);

    /** The play position, in ms, told every so often while the engine plays. */
    default void onProgress(TTVideoEngine engine, int positionMs) {
    }

    /** The play reached the video's end (it then starts over). */
    default void onCompletion(TTVideoEngine engine) {
    }
}
