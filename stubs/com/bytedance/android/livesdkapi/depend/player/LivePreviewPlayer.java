package com.bytedance.android.livesdkapi.depend.player;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the live SDK's preview player (the live stream and its decoder can't be had): a
 * start tells its listener at once that it plays, and each start, stop and server message is
 * written to logcat (tag LiveSDK). No stream is pulled or drawn.
 */
public class LivePreviewPlayer {
    private LivePreviewListener listener;

    /** Starts a preview of width x height pixels. */
    public void start(Context context, int width, int height, LivePreviewListener listener) {
        this.listener = listener;
        Log.i("LiveSDK", "preview start " + width + "x" + height);
        if (listener != null) {
            listener.onPlaying();
        }
    }

    public void stop() {
        if (listener != null) {
            Log.i("LiveSDK", "preview stop");
        }
        listener = null;
    }

    /** A message of the room's server that came with the stream. */
    public void handleServerMessage(String message) {
        Log.i("LiveSDK", "preview server message " + message);
    }
}
