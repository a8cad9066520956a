package com.ss.android.ugc.aweme.commercialize

import android.content.Context
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.common.EventLogger
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.commercialize.utils.router.AdDownloadParams
import com.ss.android.ugc.aweme.commercialize.utils.router.AdRouterFactory
import com.ss.android.ugc.aweme.commercialize.utils.router.AdTask
import org.json.JSONObject

/**
 * The app's ad services in one place: the ad event log, the ad track-URL reporter and the ad router.
 */
object AdServices {
    private val adService = AdService()
    private val adEventService = AdEventService()

    @JvmStatic
    fun getAdService(): AdService = adService

    @JvmStatic
    fun getAdEventService(): AdEventService = adEventService

    private val router = AdRouter()
    private val eventLogger = AdEventLogger()
    private val trackSender = AdTrackSender()

    @JvmStatic
    fun getRouter(): AdRouter = router

    @JvmStatic
    fun getEventLogger(): AdEventLogger = eventLogger

    @JvmStatic
    fun getTrackSender(): AdTrackSender = trackSender

    private val tracker = AdTracker()

    @JvmStatic
    fun getTracker(): AdTracker = tracker

    @JvmStatic
    fun getAdLogHelper(): com.ss.android.ugc.aweme.ad.log.AdLogHelper = com.ss.android.ugc.aweme.ad.log.AdLogHelper

    private val clickHandler = AdClickHandler()

    @JvmStatic
    fun getAdClickHandler(): AdClickHandler = clickHandler

    /** Handles a tap on an ad as the ad click helper dispatches it (by source, then the ad's type). */
    class AdClickHandler {
        fun handleClick(context: Context, aweme: com.ss.android.ugc.aweme.feed.model.Aweme?,
                        adContext: com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext?, source: Int,
                        callback: com.ss.android.ugc.aweme.commercialize.callback.ResultCallback?): Boolean =
            com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper.handleAdClick(context, aweme, adContext, source, callback)
    }

    /** Sends an ad's show and click to its third-party track URLs (none when the ad has none). */
    class AdTracker {
        fun trackShow(urls: UrlModel?, creativeId: Long?, logExtra: String?) {
            urls?.let { getAdEventService().sendShow(it, creativeId ?: 0L, logExtra) }
        }

        fun trackClick(urls: UrlModel?, creativeId: Long?, logExtra: String?) {
            urls?.let { getAdEventService().sendClick(it, creativeId ?: 0L, logExtra) }
        }
    }

    /** Opens an ad's link through the app's routes. */
    class AdRouter {
        fun build(context: Context, params: AdDownloadParams): AdRoute = AdRoute(context, params)

        /** The click's full routing: logged, then its deep link, mini app, landing page or download. */
        fun buildAction(context: Context, params: AdDownloadParams): AdTask = AdRouterFactory.create(context, params)
    }

    /**
     * The ad's open link first, then its mini-app link, then its web page in the app's web view;
     * open() is false when none of them opens.
     */
    class AdRoute(private val context: Context, private val params: AdDownloadParams) {
        fun open(): Boolean {
            for (url in listOf(params.downloadData.openUrl, params.mpUrl)) {
                if (!url.isNullOrEmpty() && SmartRouter.buildRoute(context, url).open()) {
                    return true
                }
            }
            val webUrl = params.webUrl
            if (webUrl.isNullOrEmpty()) {
                return false
            }
            return SmartRouter.buildRoute(context, "aweme://webview/?url=" + android.net.Uri.encode(webUrl))
                .withParam("title", params.webTitle).open()
        }
    }

    /** Logs an ad click: the creative id, where on the card it came from, and the log extra. */
    class AdEventLogger {
        fun logClick(context: Context, creativeId: String, refer: String, logExtra: String?) {
            EventLogger.onEvent("click", linkedMapOf("value" to creativeId, "refer" to refer,
                "log_extra" to (logExtra ?: ""), "is_ad_event" to "1"))
        }
    }

    /** Sends an ad's click tracking to its click track URLs. */
    class AdTrackSender {
        fun sendClickTrack(urls: UrlModel?, creativeId: Long, logExtra: String?) {
            if (urls != null) {
                adEventService.sendClick(urls, creativeId, logExtra)
            }
        }
    }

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
