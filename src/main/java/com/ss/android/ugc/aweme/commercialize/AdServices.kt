package com.ss.android.ugc.aweme.commercialize

import android.content.Context
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

/**
 * The app's ad services in one place: the ad event log and the ad track-URL reporter.
 */
object AdServices {
    private val adService = AdService()
    private val adEventService = AdEventService()

    @JvmStatic
    fun getAdService(): AdService = adService

    @JvmStatic
    fun getAdEventService(): AdEventService = adEventService

    /** Sends an ad event: its tag and label, the creative id, the log extra and the extras JSON. */
    class AdService {
        fun sendLog(context: Context, tag: String, label: String, extJson: JSONObject, creativeId: String, logExtra: Long) {
            val params = linkedMapOf("tag" to tag, "label" to label, "value" to creativeId,
                "ext_value" to logExtra.toString(), "is_ad_event" to "1")
            val keys = extJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                params[key] = extJson.optString(key)
            }
            EventLogger.onEvent(label, params)
        }
    }

    /** Reports an ad's show or click to its track URLs (one event per URL). */
    class AdEventService {
        fun sendShow(urls: UrlModel, creativeId: Long, logExtra: String?) = send("show", urls, creativeId, logExtra)

        fun sendClick(urls: UrlModel, creativeId: Long, logExtra: String?) = send("click", urls, creativeId, logExtra)

        private fun send(label: String, urls: UrlModel, creativeId: Long, logExtra: String?) {
            for (url in urls.urlList.orEmpty()) {
                EventLogger.onEvent("ad_track_url", linkedMapOf("label" to label, "url" to url,
                    "value" to creativeId.toString(), "log_extra" to (logExtra ?: "")))
            }
        }
    }
}
