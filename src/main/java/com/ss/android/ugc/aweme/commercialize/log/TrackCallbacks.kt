package com.ss.android.ugc.aweme.commercialize.log

import android.util.Log
import com.ss.android.ugc.aweme.discover.model.Banner
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

private const val TRACK_TAG = "AdTrack"

/** Notes each track URL sent for a raw ad (its creative id). */
class RawAdTrackCallback(private val rawAd: AwemeRawAd) : AdTrackEventLogger.TrackCallback {
    override fun onTrack(label: String, url: String) {
        Log.d(TRACK_TAG, "$label ${rawAd.creativeId} $url")
    }
}

/** Notes each show track URL sent for a discovery banner, with its order. */
class BannerShowCallback(private val params: Map<*, *>, private val banner: Banner) : AdTrackEventLogger.TrackCallback {
    override fun onTrack(label: String, url: String) {
        Log.d(TRACK_TAG, "$label ${banner.creativeId} $params $url")
    }
}

/** Notes each click track URL sent for a discovery banner, with its order. */
class BannerClickCallback(private val params: Map<*, *>, private val banner: Banner) : AdTrackEventLogger.TrackCallback {
    override fun onTrack(label: String, url: String) {
        Log.d(TRACK_TAG, "$label ${banner.creativeId} $params $url")
    }
}
