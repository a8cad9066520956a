package com.bytedance.frankie;

/** Told how Frankie's network check went: the URL answered, or the failure, then the end. */
public interface NetworkCheckCallback {
    void onUrlReady(String url);

    void onFailed(int code, String message);

    void onFinished(boolean success, String message);
}
