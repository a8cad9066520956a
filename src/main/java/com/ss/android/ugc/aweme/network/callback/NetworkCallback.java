/*
 * Callback handed to NetworkMonitor.startNetworkCheck, reporting failures with a code, a ready
 * URL, and completion.
 */
package com.ss.android.ugc.aweme.network.callback;

public interface NetworkCallback {
  void onFailed(int code, String message);

  void onUrlReady(String url);

  void onFinished(boolean success, String message);
}
