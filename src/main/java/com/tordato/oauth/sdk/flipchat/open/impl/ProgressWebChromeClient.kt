/*
 * Chrome client bound at construction to a WebAuthActivity, which receives page-load progress
 * updates.
 */
package com.tordato.oauth.sdk.flipchat.open.impl

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient(private val webAuthActivity: WebAuthActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }
}
