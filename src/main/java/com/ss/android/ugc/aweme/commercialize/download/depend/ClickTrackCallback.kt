package com.ss.android.ugc.aweme.commercialize.download.depend

import com.ss.android.ugc.aweme.commercialize.log.AdTrackEventLogger
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** Counts a download click's track URL reports of one ad, for the ad's monitor. */
class ClickTrackCallback(private val rawAd: AwemeRawAd) : AdTrackEventLogger.TrackCallback {
    override fun onTrack(label: String, url: String) {
        EventLogger.onEvent("ad_track_monitor", linkedMapOf("label" to label, "value" to rawAd.creativeIdStr,
            "source" to "download"))
    }
}
