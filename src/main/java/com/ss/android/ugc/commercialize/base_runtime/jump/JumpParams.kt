package com.ss.android.ugc.commercialize.base_runtime.jump

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * What an ad click may open: its deep link (blocked when the ad forbids opening it) and its web URL,
 * with the ad, its open URL's back-url set-up, its event tag, its app download and its web page's
 * settings, as the app's jump depend builds URLs and pages from them.
 */
class JumpParams @JvmOverloads constructor(
    val deepLink: Link = Link(),
    val webUrl: Link = Link(),
    val adInfo: AdInfo = AdInfo(),
    val openUrlInfo: OpenUrlInfo = OpenUrlInfo(deepLink.url),
    val eventInfo: EventInfo = EventInfo(),
    val downloadInfo: DownloadInfo = DownloadInfo(),
    val webInfo: WebInfo = WebInfo(webUrl.url)
) {
    class Link(val url: String = "", val isBlocked: Boolean = false)

    class AdInfo @JvmOverloads constructor(
        val creativeId: Long = 0L,
        val logExtra: String? = null,
        val groupId: Long = 0L,
        val adType: String? = null,
        val adSystemOrigin: Int = 0,
        val aweme: Aweme? = null,
        /** Where the click came from (the ad's click source). */
        val clickSource: Int = 0
    )

    /** The deep link, and whether its back URL is made by the back-url utils (else its __back_url__ placeholder). */
    class OpenUrlInfo(val openUrl: String = "", val backUrlTag: String? = null, val useNewBackUrl: Boolean = false)

    class EventInfo(val tag: String = "")

    class DownloadInfo(
        val downloadUrl: String = "",
        val packageName: String? = null,
        val appName: String? = null,
        val openUrl: String? = null,
        val quickAppUrl: String? = null,
        val webUrl: String? = null,
        val webTitle: String? = null,
        val isFromAppAd: Boolean = false,
        val disableDownloadDialog: Boolean = false,
        val downloadMode: Int = 0,
        val linkMode: Int = 0,
        val supportMultipleDownload: Boolean = false
    )

    class WebInfo(
        val url: String = "",
        val title: String = "",
        val queryParams: Map<String, String> = emptyMap(),
        val showReport: Boolean = false,
        val appAdFrom: Int = 0,
        val webViewBackground: Int? = null,
        val forbiddenJump: Boolean = false,
        val useOrdinaryWeb: Boolean = false,
        val siteInfo: SiteInfo? = null,
        val preloadWebStatus: Int = 0,
        val preloadIsWebUrl: Boolean = false,
        val webType: Int = 0,
        val userClickTime: Long = 0L,
        val isFromLynxLandPage: Boolean = false,
        val secondPagePreloadChannelName: String? = null
    )

    /** The ad site that the landing page belongs to (its offline package's site). */
    class SiteInfo(private val siteId: String?) {
        fun getSiteId(): String? = siteId
    }
}
