package com.tordato.oauth.sdk.flipchat.open.impl

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/**
 * The H5 authorisation page: loads the auth URL (extra "url") in a WebView whose client stops at
 * the finish signal and records the time.
 */
class WebAuthActivity : Activity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = FinishAuthWebViewClient()
        webView.webChromeClient = ProgressWebChromeClient(this)
        setContentView(webView)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
