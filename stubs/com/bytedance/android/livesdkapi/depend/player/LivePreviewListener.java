package com.bytedance.android.livesdkapi.depend.player;

import android.view.View;

/** Stand-in for the live SDK's preview listener: what a preview player tells its card. */
public interface LivePreviewListener {
    void onPlaying();

    void onPlayerViewCreated(View view);

    void onPlayError(Throwable throwable);
}
