package com.ss.android.ugc.aweme.crossplatform.platform

import org.json.JSONObject

/** Sends an event with its params to the page's JS. */
interface CrossPlatformBridge {
    fun onEvent(event: String, params: JSONObject?, callback: String?)
}
