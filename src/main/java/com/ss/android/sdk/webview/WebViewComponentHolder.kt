package com.ss.android.sdk.webview

/** A web page that hands out its parts (bridge, monitor session ...) by type; null when it has none. */
interface WebViewComponentHolder {
    fun <T> getComponent(type: Class<T>): T?
}
