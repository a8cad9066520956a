package com.ss.android.ugc.aweme.web.jsbridge.store

import java.util.concurrent.ConcurrentHashMap

/**
 * The JS bridge's global values, by code, that native code sets for the web pages to read.
 */
object JsBridgeStore {
    private val values = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun bridgeValues(): MutableMap<String, String> = values
}
