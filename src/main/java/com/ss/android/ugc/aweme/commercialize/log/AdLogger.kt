package com.ss.android.ugc.aweme.commercialize.log

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

/** Builds an ad event (tag, label, the ad's creative id and log extra) with its params and ad extra data. */
object AdLogger {
    @JvmStatic
    fun createBuilder(tag: String, label: String, rawAd: AwemeRawAd?) = Builder(tag, label, rawAd)

    class Builder(private val tag: String, private val label: String, rawAd: AwemeRawAd?) {
        private val params = linkedMapOf("tag" to tag, "label" to label, "value" to (rawAd?.creativeIdStr ?: ""),
            "log_extra" to (rawAd?.logExtra ?: ""), "is_ad_event" to "1")
        private val extra = JSONObject()

        fun addParam(key: String, value: Any?) = apply { params[key] = value?.toString() ?: "" }

        /** A key of the event's ad_extra_data. */
        fun addExtraParam(key: String, value: Any?) = apply { extra.put(key, value) }

        fun send() {
            if (extra.length() > 0) {
                params["ad_extra_data"] = extra.toString()
            }
            EventLogger.onEvent(label, params)
        }
    }
}
