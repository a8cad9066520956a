package com.ss.android.ugc.aweme.live.player;

import android.view.TextureView;

import com.bytedance.android.livesdkapi.depend.live.LivePlayerEvents;

/** Hears a live player's room messages and video size. */
public interface LivePlayHelperListener {
    void onMessage(LivePlayerEvents.MessageType message, Object data);

    void onVideoSizeChanged(TextureView texture, int width, int height);
}
