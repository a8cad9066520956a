package com.bytedance.android.livehostapi.foundation.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.bytedance.android.livehostapi.foundation.b.BoundsCallback
import com.bytedance.android.livehostapi.foundation.b.WebViewCallback

/** A web view that the host makes for the live SDK's pages. */
interface HostWebView {
    /** The view to add to the page. */
    fun getView(): View

    /** Sets the page up from its arguments (the URL and the page's params). */
    fun init(args: Bundle)

    fun setWebViewTouchListener2(listener: View.OnTouchListener?)

    fun setWebViewListener(listener: WebViewCallback?)

    fun setScrollListener(callback: BoundsCallback?)

    fun loadUrl(url: String)

    fun getWebView(): WebView
}
