/*
 * Callback told when a landing page's web view reaches a new URL.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import android.webkit.WebView

interface WebPageCallback {
    fun onUrlChanged(view: WebView?, url: String?)
}
