package com.ss.android.ugc.aweme.common_business.report

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

/** Sends an ad event: its tag and label with the ad's creative id and log extra, and the extra JSON. */
object AdReportUtils {
    @JvmStatic
    fun sendAdEvent(tag: String, label: String, extra: JSONObject?, rawAd: AwemeRawAd?) {
        val params = linkedMapOf("tag" to tag, "label" to label, "value" to (rawAd?.creativeIdStr ?: ""),
            "log_extra" to (rawAd?.logExtra ?: ""), "is_ad_event" to "1")
        extra?.keys()?.forEach { params[it] = extra.optString(it) }
        EventLogger.onEvent(label, params)
    }

    /** An event of the tag and label with its value and ext value (no ad's own fields). */
    @JvmStatic
    fun sendEvent(tag: String, label: String, extra: JSONObject?, value: String?, extValue: Long) {
        val params = linkedMapOf("tag" to tag, "label" to label, "value" to (value ?: ""), "ext_value" to extValue.toString())
        extra?.keys()?.forEach { params[it] = extra.optString(it) }
        EventLogger.onEvent(label, params)
    }

    /** The same event as sendEvent, as the search ad reporter names it. */
    @JvmStatic
    fun logAdEvent(tag: String, label: String, extra: JSONObject?, value: String?, extValue: Long) =
        sendEvent(tag, label, extra, value, extValue)

    /** The value an ad's events carry: its creative id. */
    @JvmStatic
    fun getValue(rawAd: AwemeRawAd?): String? = rawAd?.creativeIdStr

    /** The ext value an ad's events carry: its ad id, or 0. */
    @JvmStatic
    fun getExtValue(rawAd: AwemeRawAd?): Long = rawAd?.adId ?: 0L
}
