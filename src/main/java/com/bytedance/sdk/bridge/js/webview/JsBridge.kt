package com.bytedance.sdk.bridge.js.webview

import android.app.Activity
import android.webkit.WebView

/**
 * What the JS bridge needs of a web container: its Activity, script injection and page loads.
 */
interface JsBridge {
    fun getActivity(): Activity?

    fun addJavascriptInterface(obj: Any, name: String)

    fun loadUrl(url: String)

    fun evaluateJavascript(script: String, callback: Any?)

    fun getUrl(): String?

    fun getWebView(): WebView?
}
