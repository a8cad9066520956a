package com.ss.android.ugc.aweme.lancet;

import android.util.Log;

/**
 * The hook that every WebView load passes through: it logs each URL.
 */
public final class UrlInterceptor {
    private UrlInterceptor() {
    }

    public static void onLoadUrl(String url) {
        Log.i("UrlInterceptor", "load " + url);
    }

    /** The hook as the web container's URL loader calls it. */
    public static void intercept(String url) {
        onLoadUrl(url);
    }
}
