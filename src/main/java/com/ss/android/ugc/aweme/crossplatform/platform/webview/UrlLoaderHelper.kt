/*
 * Passes each URL to UrlInterceptor.intercept, then has the WebView load it, in that order.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import android.webkit.WebView
import com.ss.android.ugc.aweme.lancet.UrlInterceptor

object UrlLoaderHelper {
    @JvmStatic
    fun loadUrl(webView: WebView, url: String) {
        UrlInterceptor.intercept(url)
        webView.loadUrl(url)
    }
}
