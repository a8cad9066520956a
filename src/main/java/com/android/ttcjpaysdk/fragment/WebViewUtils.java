package com.android.ttcjpaysdk.fragment;

import android.webkit.WebView;

import com.ss.android.ugc.aweme.lancet.UrlInterceptor;

import java.util.Map;

public final class WebViewUtils {
    /**
     * Both loaders report the URL to UrlInterceptor before the WebView loads it.
     */
    static void loadUrlWithParams(WebView webView, String str, Map<String, String> map) {
        UrlInterceptor.onLoadUrl(str);
        webView.loadUrl(str, map);
    }

    static void loadUrl(WebView webView, String str) {
        UrlInterceptor.onLoadUrl(str);
        webView.loadUrl(str);
    }
}
