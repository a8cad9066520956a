package com.ss.android.sdk.webview

import com.ss.android.ugc.aweme.crossplatform.platform.CrossPlatformBridge

/** Makes the bridge through which native code sends events to a page. */
interface WebViewEventSource {
    fun createBridge(): CrossPlatformBridge
}
