// Stand-in for the player SDK's video player (a device-side host): it hands play, pause, stop and
// release on to the player engine stand-in (TTVideoEngine), which decodes nothing, and keeps the
// event listener that its owner sets, which hears the engine's play position and completions.
package com.ss.android.ugc.aweme.player.sdk.api;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

public class VideoPlayer {
    private final TTVideoEngine engine;
    private PlayerEventListener listener;

    public VideoPlayer(Context context) {
        engine = new TTVideoEngine(context, 0);
        engine.setListener(new EngineEvents());
    }

    /** Hands the engine's position and completions on to the player's listener. */
    private final class EngineEvents implements com.ss.ttvideoengine.VideoEngineListener {
        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
        }

        @Override
        public void onProgress(TTVideoEngine engine, int positionMs) {
            if (listener != null) {
                listener.onProgress(positionMs);
            }
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public boolean hasListener(PlayerEventListener listener) {
        return listener != null && this.listener == listener;
    }

    public void setSource(String url) {
        engine.setDirectURL(url);
    }

    /** The source and its length in ms (the engine decodes nothing, so the app's model gives it). */
    public void setSource(String url, int durationMs) {
        engine.setDirectURL(url);
        engine.setVideoDuration(durationMs);
    }

    public long getCurrentPosition() {
        return engine.getCurrentPlaybackTime();
    }

    public void play() {
        engine.play();
    }

    public void pause() {
        engine.pause();
    }

    public void stop() {
        engine.stop();
    }

    public void release() {
        engine.release();
    }

    public boolean isPlaying() {
        return engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING;
    }
}
