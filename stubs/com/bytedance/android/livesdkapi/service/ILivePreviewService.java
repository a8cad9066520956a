package com.bytedance.android.livesdkapi.service;

import com.bytedance.android.livesdkapi.depend.player.LivePreviewPlayer;

/**
 * Stand-in for the live SDK's preview service (the live SDK isn't here): it hands each card that
 * previews a room its own preview player, a stand-in that pulls no stream. The app's start
 * registers it.
 */
public final class ILivePreviewService {
    public LivePreviewPlayer getPreviewPlayer() {
        return new LivePreviewPlayer();
    }
}
