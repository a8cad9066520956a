/*
 * Adapts an optional IWebChromeStatus to WebChromeListener, so chrome events from the web view
 * reach the mini app listener. Each callback passes its arguments on unchanged.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ss.android.ugc.aweme.crossplatform.platform.webview.WebChromeListener
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebChromeStatus

/**
 * A null status is allowed, and then every event is dropped without effect.
 */
class ChromeStatusBridge(
    private val status: IWebChromeStatus?
) : WebChromeListener {
    override fun onHideCustomView() {
        status?.onHideCustomView()
    }

    override fun onShowCustomView(view: View, customViewCallback: WebChromeClient.CustomViewCallback) {
        status?.onShowCustomView(view, customViewCallback)
    }

    override fun onProgressChanged(webView: WebView, progress: Int) {
        status?.onProgressChanged(webView, progress)
    }

    override fun onReceivedTitle(webView: WebView, title: String) {
        status?.onReceivedTitle(webView, title)
    }
}
