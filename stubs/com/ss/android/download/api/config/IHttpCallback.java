package com.ss.android.download.api.config;

/**
 * Stand-in for the download SDK's HTTP answer callback: the body, or the failure.
 */
public interface IHttpCallback {
    void onResponse(String result);

    void onError(Throwable e);
}
