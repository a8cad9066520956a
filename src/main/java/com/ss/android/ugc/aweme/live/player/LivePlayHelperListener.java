package com.ss.android.ugc.aweme.live.player;

import android.view.TextureView;

import com.bytedance.android.livesdkapi.depend.live.LivePlayerEvents;

/** Hears a live player's room messages and video size. */
public interface LivePlayHelperListener {
    default void onMessage(LivePlayerEvents.MessageType message, Object data) {
    }

    void onVideoSizeChanged(TextureView texture, int width, int height);

    /** A message of the player itself (such as SEI data); a listener that needs none ignores it. */
    default void onPlayerMessage(com.bytedance.android.livesdkapi.depend.live.ILivePlayController.PlayerMessage message, Object data) {
    }
}
