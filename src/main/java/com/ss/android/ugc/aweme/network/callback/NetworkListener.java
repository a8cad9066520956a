package com.ss.android.ugc.aweme.network.callback;

import android.content.Context;

/** The app's network diagnosis: set up with a callback, then checked (throttled) on demand. */
public interface NetworkListener {
    void checkNetwork();

    void startNetworkCheck(Context context, NetworkCallback callback);
}
