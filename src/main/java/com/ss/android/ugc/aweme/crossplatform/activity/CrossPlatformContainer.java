/*
 * Defines what helpers in this package need from a web container beyond CrossPlatformHost and
 * WebContainer: its web view status, the title bar, URL loading, the title and the loading
 * indicator.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformHost;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus;
import com.ss.android.ugc.aweme.crossplatform.view.WebViewHost;
import com.ss.android.ugc.aweme.web.WebContainer;

public interface CrossPlatformContainer extends CrossPlatformHost, WebContainer {
    SingleWebViewStatus getWebView();

    void hideLoading();

    void loadUrl(String url);

    void setTitle(CharSequence title, boolean boolShowProgress);

    void showLoading();

    WebViewHost getTitleBar();
}
