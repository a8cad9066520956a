package com.ss.android.ugc.aweme.commercialize.log

import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

/** An ad's click: its tag, creative id, log extra and ext value, with the event's JSON. */
object AdClickLogger {
    @JvmStatic
    fun logClick(category: String?, tag: String?, creativeId: String, logExtra: String?, extValue: Long?, extJson: JSONObject?) {
        val params = linkedMapOf("category" to (category ?: ""), "tag" to (tag ?: ""), "label" to "click",
            "value" to creativeId, "log_extra" to (logExtra ?: ""), "ext_value" to (extValue ?: 0L).toString(), "is_ad_event" to "1")
        extJson?.keys()?.forEach { params[it] = extJson.optString(it) }
        EventLogger.onEvent("click", params)
    }
}
