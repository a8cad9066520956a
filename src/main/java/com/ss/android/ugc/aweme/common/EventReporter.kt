package com.ss.android.ugc.aweme.common

import org.json.JSONObject

/** Sends an analytics event with its JSON params. */
object EventReporter {
    @JvmStatic
    fun onEvent(event: String, params: JSONObject?) {
        EventLogger.logEvent(event, params ?: JSONObject())
    }
}
