package com.ss.android.ugc.aweme.commercialize.stats

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The ad's conversion stats. */
object AdStatsReporter {
    /** A download that a click started: the ad and where the click came from. */
    object StatsSender {
        @JvmStatic
        fun send(aweme: Aweme?, source: Int) {
            val rawAd = aweme?.awemeRawAd ?: return
            EventLogger.onEvent("download_start", linkedMapOf("tag" to "form", "value" to rawAd.creativeIdStr,
                "log_extra" to (rawAd.logExtra ?: ""), "source" to source.toString(), "is_ad_event" to "1"))
        }
    }
}
