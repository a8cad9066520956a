package com.ss.android.ugc.aweme.miniapp_api.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The chrome events of a host web view that the mini app shows. */
public interface IWebChromeStatus {
    void onHideCustomView();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onProgressChanged(WebView webView, int progress);

    void onReceivedTitle(WebView webView, String title);
}
