package com.ss.android.sdk.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.bytedance.ies.web.jsbridge.JsBridge
import com.bytedance.ies.web.jsbridge.JsBridgeCallback
import org.json.JSONObject

/** A web view with its page's JS bridge: its callback answers the page's calls through it. */
open class JsBridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    val jsBridge = JsBridge(this)

    val callback: JsBridgeCallback = object : JsBridgeCallback {
        override val webView: WebView get() = this@JsBridgeWebView

        override fun sendCallback(callbackId: String?, data: JSONObject?) = jsBridge.sendCallback(callbackId, data)
    }
}
