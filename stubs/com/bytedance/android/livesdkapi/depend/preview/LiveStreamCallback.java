package com.bytedance.android.livesdkapi.depend.preview;

import android.view.View;

/** Stand-in for the live SDK's stream helper callback: the stream started, its view is ready, or it failed. */
public interface LiveStreamCallback {
    void onStart();

    void onViewReady(View view);

    void onError(Throwable e);
}
