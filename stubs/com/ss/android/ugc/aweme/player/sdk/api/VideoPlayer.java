// Stand-in for the player SDK's video player (a device-side host): it hands play, pause, stop and
// release on to the player engine stand-in (TTVideoEngine), which decodes nothing, and keeps the
// event listener that its owner sets.
package com.ss.android.ugc.aweme.player.sdk.api;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

public class VideoPlayer {
    private final TTVideoEngine engine;
    private PlayerEventListener listener;

    public VideoPlayer(Context context) {
        engine = new TTVideoEngine(context, 0);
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
