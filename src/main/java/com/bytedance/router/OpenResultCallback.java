package com.bytedance.router;

/** Told how a route's opening went. */
public interface OpenResultCallback {
    void onMatched(String url);

    void onIntercept(String url);

    void onMissed(String url);

    void onActionResult(Object o);

    void onSuccess();

    void onFail(String type, String msg);
}
