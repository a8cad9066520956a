package com.ss.android.ugc.aweme.commercialize.log

import org.json.JSONObject

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.common.EventLogger

/** Reports an ad's show or click to its track URLs: one event per URL, each told to the callback. */
object AdTrackEventLogger {
    /** The logger, as Java callers reach it. */
    @JvmField
    val instance = this

    /** Told of each URL reported. */
    interface TrackCallback {
        fun onTrack(label: String, url: String)
    }

    @JvmStatic
    fun logTrackUrls(label: String, urls: UrlModel?, creativeId: Long?, logExtra: String?, callback: TrackCallback?) {
        urls?.urlList?.forEach { logTrackUrl(label, it, creativeId ?: 0L, logExtra, callback, null) }
    }

    /** One URL; extra parameters join the event. */
    @JvmStatic
    fun logTrackUrl(label: String, url: String?, creativeId: Long, logExtra: String?, callback: TrackCallback?, extra: Map<String, String>?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val params = linkedMapOf("label" to label, "url" to url, "value" to creativeId.toString(), "log_extra" to (logExtra ?: ""))
        extra?.let { params.putAll(it) }
        EventLogger.onEvent("ad_track_url", params)
        callback?.onTrack(label, url)
    }

    fun sendTrackUrls(label: String, urls: UrlModel?, creativeId: Long?, logExtra: String?, callback: TrackCallback?) =
        logTrackUrls(label, urls, creativeId, logExtra, callback)

    /** Each URL with the event's extra JSON's keys. */
    fun sendTrackEvent(label: String, urls: UrlModel?, creativeId: Long?, logExtra: String?, extJson: JSONObject?, callback: TrackCallback?) {
        val extra = extJson?.keys()?.asSequence()?.associateWith { extJson.optString(it) }
        urls?.urlList?.forEach { logTrackUrl(label, it, creativeId ?: 0L, logExtra, callback, extra) }
    }
}
