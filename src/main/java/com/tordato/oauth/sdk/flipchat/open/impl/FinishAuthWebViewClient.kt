/*
 * WebView client that catches the rloadingfinished scheme URL to record when H5 auth finished, and
 * passes renderer crashes to a hook utility.
 */
package com.tordato.oauth.sdk.flipchat.open.impl

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

import com.example.webviewclient_hook_library.WebViewClientUtils
import com.ss.android.ugc.aweme.keva.KevaSpProvider

class FinishAuthWebViewClient : WebViewClient() {

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return WebViewClientUtils.insertActionInMethod(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return when {
            url == null -> false
            // Returns true so the WebView does not load matching URLs; null and other URLs load as
            // normal.
            url.startsWith("bytedance://rloadingfinished") -> {
                view.context?.let {
                    KevaSpProvider.getSharedPreferences(it, "flipchat_open_config", 0)?.apply {
                        // Stores the wall-clock time in milliseconds; each ?. call skips the write
                        // if a step returns null.
                        edit()?.putLong("finish_h5_auth", System.currentTimeMillis())?.apply()
                    }
                }
                true
            }

            else -> false
        }
    }
}
