package com.android.ttcjpaysdk.fragment;

import android.webkit.WebView;

import com.ss.android.ugc.aweme.lancet.UrlInterceptor;

import java.util.Map;

public final class WebViewUtils {
    /**
     * Both loaders report the URL to UrlInterceptor before the WebView loads it.
     */
    static void loadUrlWithParams(WebView webView, String url, Map<String, String> headers) {
        UrlInterceptor.onLoadUrl(url);
        webView.loadUrl(url, headers);
    }

    static void loadUrl(WebView webView, String url) {
        UrlInterceptor.onLoadUrl(url);
        webView.loadUrl(url);
    }
}
