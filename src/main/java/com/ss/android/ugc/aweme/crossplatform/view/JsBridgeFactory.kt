/*
 * Supplies a web view event source whose bridge passes every event it receives straight to the
 * owning CrossPlatformWebView. createBridge builds an EventForwarder bound to that same web view.
 * The forwarder's onEvent then calls dispatchEvent with the event, params and callback unchanged.
 * Each method first consults PatchProxy and returns the patched result instead when it is
 * supported.
 */
package com.ss.android.ugc.aweme.crossplatform.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.sdk.webview.WebViewEventSource
import com.ss.android.ugc.aweme.crossplatform.platform.CrossPlatformBridge
import org.json.JSONObject

internal class JsBridgeFactory(private val webView: CrossPlatformWebView) : WebViewEventSource {
    override fun createBridge(): CrossPlatformBridge {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81132)
        if (result.isSupported) {
            return result.result as CrossPlatformBridge
        }
        // Nothing is cached, so each call returns a new forwarder for the same web view.
        return EventForwarder(webView)
    }

    // Forwards bridge events to the web view.
    private class EventForwarder(private val webView: CrossPlatformWebView) : CrossPlatformBridge {
        override fun onEvent(event: String, params: JSONObject?, callback: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(event, params, callback), this, changeQuickRedirect, false, 81130).isSupported) {
                return
            }

            webView.dispatchEvent(event, params, callback)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
