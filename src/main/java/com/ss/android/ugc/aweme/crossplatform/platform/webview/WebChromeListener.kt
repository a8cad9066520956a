/*
 * Callbacks a host implements to follow WebView progress, title, and custom view show and hide
 * events; here the show callback returns nothing.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

interface WebChromeListener {
    fun onProgressChanged(view: WebView, newProgress: Int)
    fun onReceivedTitle(view: WebView, title: String)
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback)
    fun onHideCustomView()
}
