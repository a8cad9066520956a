/*
 * Lets a page listener take just the WebView load callbacks it needs: every method defaults to
 * doing nothing except two, the request-based onReceivedError, which turns the error into the
 * code, description and URL form, and shouldOverrideUrlLoading, which answers false.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** The page load callbacks of one web view, as its WebViewClient receives them. */
public interface SingleWebViewStatus {
    default void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    default void onReceivedResourceError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    /** The page's own load failed. */
    default void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // String.valueOf turns a missing description into "null", so the older form never gets a
        // null one.
        onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
    }

    default void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    default void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    default boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView load the URL itself.
        return false;
    }
}
