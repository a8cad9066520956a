package com.ss.android.ugc.aweme.live.player;

import android.util.Log;
import android.view.View;

import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;

/**
 * Stand-in for the live SDK's preview player (the live stream and its decoder can't be had): it
 * keeps which room plays into which view, shows that view while playing, and writes each start and
 * stop to logcat (tag LiveSDK). No stream is pulled or drawn.
 */
public class LivePlayHelper {
    private LiveRoomStruct room;
    private View surface;
    private boolean muted;
    private final Runnable onFirstFrame;

    public LivePlayHelper() {
        this(null, null);
    }

    /** A player whose onFirstFrame runs as each play starts; the listener hears no room message here. */
    public LivePlayHelper(Runnable onFirstFrame, LivePlayHelperListener listener) {
        this.onFirstFrame = onFirstFrame;
    }

    /** Plays the room into the layout and reports its first frame at once. */
    public void play(boolean mute, LiveRoomStruct room, View layout) {
        startPlay(mute, room, layout);
        if (onFirstFrame != null) {
            onFirstFrame.run();
        }
    }

    public void stop() {
        stopPlay();
    }

    public void release() {
        stopPlay();
    }

    public void startPlay(boolean mute, LiveRoomStruct room, View surface) {
        this.room = room;
        this.surface = surface;
        this.muted = mute;
        if (surface != null) {
            surface.setVisibility(View.VISIBLE);
        }
        Log.i("LiveSDK", "preview room " + (room == null ? null : room.id) + " muted=" + mute);
    }

    /** Stops the room that plays; with none playing there is nothing to stop. */
    public void stopPlay() {
        if (room == null && surface == null) {
            return;
        }
        if (surface != null) {
            surface.setVisibility(View.GONE);
        }
        Log.i("LiveSDK", "stop preview of room " + (room == null ? null : room.id));
        room = null;
        surface = null;
    }

    public boolean isPlaying() {
        return room != null;
    }

    public LiveRoomStruct getPlayingRoom() {
        return room;
    }

    public boolean isMuted() {
        return muted;
    }
}
