package com.ss.android.ugc.commercialize.base_runtime.applog

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

/**
 * One ad event being built: tag, label, refer, the ad it is about and extra params. send() logs it
 * under its label with the ad's creative id and log extra.
 */
class AdLog private constructor() {
    private var tag: String? = null
    private var label: String? = null
    private var refer: String? = null
    private var rawAd: AwemeRawAd? = null
    private val params = linkedMapOf<String, String>()
    private var adExtraData: JSONObject? = null

    fun tag(tag: String?) = apply { this.tag = tag }

    fun label(label: String?) = apply { this.label = label }

    fun refer(refer: String?) = apply { this.refer = refer }

    fun rawAd(rawAd: AwemeRawAd?) = apply { this.rawAd = rawAd }

    fun extParams(extParams: Map<String, String>?) = apply { extParams?.let { params.putAll(it) } }

    fun adExtraData(data: JSONObject?) = apply { adExtraData = data }

    fun send() {
        val event = linkedMapOf<String, String>()
        tag?.let { event["tag"] = it }
        label?.let { event["label"] = it }
        refer?.let { event["refer"] = it }
        event["is_ad_event"] = "1"
        rawAd?.let { ad ->
            ad.creativeIdStr?.let { event["value"] = it }
            ad.logExtra?.let { event["log_extra"] = it }
        }
        event.putAll(params)
        adExtraData?.let { event["ad_extra_data"] = it.toString() }
        EventLogger.onEvent(label ?: "ad_event", event)
    }

    companion object {
        @JvmStatic
        fun get() = AdLog()

        @JvmStatic
        fun newEvent() = AdLog()

        /** The event of one fired track URL: the URL, its status and value go into the params. */
        @JvmStatic
        fun forTrackUrl(trackUrl: String, status: String, value: Long) = AdLog().extParams(
            mapOf("track_url" to trackUrl, "track_status" to status, "track_value" to value.toString()))
    }
}
