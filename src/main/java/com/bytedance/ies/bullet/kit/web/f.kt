package com.bytedance.ies.bullet.kit.web

import android.webkit.WebView
import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * A page's bridge side for the web kit, in the SDK's short form: a() hears of the page's web view
 * once it is made, b() of the page's parameters once they are parsed.
 */
interface f {
    fun a(webView: WebView) {}

    fun b(params: UriProvider) {}
}
