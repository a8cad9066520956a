/*
 * Callback for a landing page's web loading: an error with code, description and failing URL, a
 * resource request error, and a finished page.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

interface WebErrorCallback {
    fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    fun onReceivedResourceError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?)

    fun onPageFinished(webView: WebView?, url: String?)
}
