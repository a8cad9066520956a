package com.bytedance.router;

/**
 * What happened to a route that SmartRoute opened: matched, intercepted or missed, then success or
 * failure.
 */
public interface OpenResultCallback {
    void onMatched(String url);

    void onIntercept(String url);

    void onMissed(String url);

    void onActionResult(Object o);

    void onSuccess();

    void onFail(String type, String msg);
}
