package com.bytedance.ies.web.jsbridge

import android.webkit.WebView
import org.json.JSONObject

/**
 * The web page's JS bridge callback, as a web container registers it with its bridges' context;
 * webView is the page's view, when the container has one.
 */
interface JsBridgeCallback {
    val webView: WebView?
        get() = null

    /** Answers the page's call of that callback id. */
    fun sendCallback(callbackId: String?, data: JSONObject?)
}
