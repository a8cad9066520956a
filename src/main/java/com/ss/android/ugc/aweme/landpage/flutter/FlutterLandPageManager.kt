package com.ss.android.ugc.aweme.landpage.flutter

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ad.flutter.AdPreloadRequester
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.landpage.LandPageHelper

/** Flutter landing pages: which ads have one to preload, and the preload's result logs. */
object FlutterLandPageManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Render type 2: the landing page is a Flutter page of the given version. */
    @JvmStatic
    fun canPreload(rawAd: AwemeRawAd?): Boolean {
        val config = rawAd?.nativeSiteConfig ?: return false
        return LandPageHelper.LandPageFlutterChecker.isFlutterLandPage(rawAd) && !config.flutterVersion.isNullOrEmpty() && !config.pageDataUrl.isNullOrEmpty()
    }

    /** Logs each preload's result for the monitor. */
    @JvmField
    val preloadCallback = object : AdPreloadRequester.PreloadCallback {
        override fun onPreloadResult(success: Boolean, message: String?) {
            EventLogger.onEvent("ad_flutter_preload_monitor", linkedMapOf("success" to success.toString(),
                "message" to (message ?: "")))
        }
    }

    /** Logs the preload's result of one ad. */
    class FlutterPreloadCallback(private val rawAd: AwemeRawAd) : AdPreloadRequester.PreloadCallback {
        override fun onPreloadResult(success: Boolean, message: String?) {
            EventLogger.onEvent("ad_flutter_preload", linkedMapOf("value" to rawAd.creativeIdStr,
                "log_extra" to (rawAd.logExtra ?: ""), "status" to (if (success) "1" else "0"), "is_ad_event" to "1"))
        }
    }
}
