package com.bytedance.android.livesdkapi.depend.preview;

import android.content.Context;

/**
 * Stand-in for the live SDK's stream helper of a room preview: it starts and stops the stream's
 * extra view at a size and hears the stream's SEI messages.
 */
public interface LiveStreamHelper {
    void start(Context context, int width, int height, LiveStreamCallback callback);

    void stop();

    void handleMessage(String sei);
}
