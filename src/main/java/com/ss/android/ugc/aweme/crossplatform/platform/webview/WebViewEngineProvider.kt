/*
 * Exposes WebViewEngine.getInstance() as a no-argument function object that returns the engine.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import com.ss.android.sdk.webview.WebViewEngine

object WebViewEngineProvider : () -> WebViewEngine {
    override fun invoke(): WebViewEngine {
        return WebViewEngine.getInstance()
    }
}
