/*
 * Adapts a WebView to JsBridge while holding it only through a WeakReference, so each method does
 * nothing or returns null once the WebView has been garbage-collected. URL loads go through
 * UrlLoader, which notifies UrlInterceptor before calling WebView.loadUrl.
 */
package com.bytedance.sdk.bridge.js.webview

import android.app.Activity
import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView
import com.ss.android.ugc.aweme.lancet.UrlInterceptor
import java.lang.ref.WeakReference

class WebViewWrapper(webview: WebView) : JsBridge {
    private val webViewRef = WeakReference(webview)

    override fun getActivity(): Activity? {
        // 通过 webViewRef 获取，避免强持有
        return webViewRef.get()?.context as? Activity
    }

    override fun addJavascriptInterface(obj: Any, name: String) {
        webViewRef.get()?.addJavascriptInterface(obj, name)
    }

    override fun loadUrl(url: String) {
        webViewRef.get()?.let {
            UrlLoader.loadUrlWithHook(it, url)  // 👈这里使用封装后的 hook
        }
    }


    /**
     * A ValueCallback is cast to ValueCallback<String> and receives the script result; any other
     * callback object is ignored and the script runs with no result callback.
     */
    override fun evaluateJavascript(script: String, callback: Any?) {
        if (callback is ValueCallback<*>) {
            webViewRef.get()?.evaluateJavascript(script, callback as ValueCallback<String>)
        } else {
            // 如果不是 ValueCallback，默认不做回调
            webViewRef.get()?.evaluateJavascript(script, null)
        }
    }

    override fun getUrl(): String? = webViewRef.get()?.url

    override fun getWebView(): WebView? = webViewRef.get()

    private object UrlLoader {
        fun loadUrlWithHook(view: WebView, url: String) {
            UrlInterceptor.onLoadUrl(url)  // 👈这里硬编码插入
            view.loadUrl(url)
        }
    }
}
