package com.bytedance.android.livehostapi.foundation.b

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Page-load events for a WebView; the values come as the WebView's client gets them, any of them
 * may be null.
 */
interface WebViewCallback {
    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    fun onPageFinished(view: WebView?, url: String?)

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
}
