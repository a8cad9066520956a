package com.ss.android.ugc.aweme.discover.helper

import org.json.JSONObject

/**
 * Hands a page's background bridge calls (updateGeneralSearchBackground...) to the card or page
 * that registered it in the page's context.
 */
class SearchBackgroundHelper(private val listener: (Class<*>, JSONObject) -> Unit) {
    fun onBridgeMethodCalled(method: Class<*>, params: JSONObject) {
        listener(method, params)
    }
}
