/*
 * Callbacks for showing and hiding a WebView custom view; the show callback returns a Boolean.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import android.view.View
import android.webkit.WebChromeClient

interface CustomViewListener {
    fun onHideCustomView()
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback): Boolean
}
