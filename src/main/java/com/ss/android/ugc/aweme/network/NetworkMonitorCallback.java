/*
 * Passes each of the check's callbacks straight to the app's NetworkCallback with the same
 * arguments. It adds no filtering and no thread change.
 */
package com.ss.android.ugc.aweme.network;

import com.bytedance.frankie.NetworkCheckCallback;
import com.ss.android.ugc.aweme.network.callback.NetworkCallback;

/** Hands the check's answers on to the app's callback. */
final class NetworkMonitorCallback implements NetworkCheckCallback {
    private final NetworkMonitor monitor;
    private final NetworkCallback callback;

    NetworkMonitorCallback(NetworkMonitor monitor, NetworkCallback callback) {
        this.monitor = monitor;
        this.callback = callback;
    }

    @Override
    public void onUrlReady(String url) {
        callback.onUrlReady(url);
    }

    @Override
    public void onFailed(int code, String message) {
        // The failure code and message arrive unchanged.
        callback.onFailed(code, message);
    }

    @Override
    public void onFinished(boolean success, String message) {
        // success and message arrive as the check reported them.
        callback.onFinished(success, message);
    }
}
