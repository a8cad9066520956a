package com.ss.android.ugc.aweme.live_ad.log

/**
 * The host's ad tracking: sends a track label (show, othershow, click) to its track URLs.
 */
interface TrackEventCallback {
    fun onTrackEvent(trackLabel: String, urls: List<String>?, id: Long?, url: String?)
}
