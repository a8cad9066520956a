/*
 * Page load callbacks that follow the shape of android.webkit.WebViewClient's: page start and
 * finish, load errors, HTTP errors and SSL errors.
 */
package com.ss.android.ugc.aweme.miniapp_api.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** The page load events of a host web view that the mini app shows. */
public interface IWebViewStatus {
    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    /**
     * The older error form, which carries a numeric code and the failing URL; the next method is
     * the request-based form.
     */
    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response);

    /**
     * The handler lets the receiver either proceed with the load or cancel it.
     */
    void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);
}
