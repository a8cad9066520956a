package com.ss.android.ugc.commercialize.base_runtime.track

/** Told of each ad track URL that was fired: the URL, its send status and the ad's creative id. */
interface TrackUrlListener {
    fun onTrackUrl(trackUrl: String, status: String, value: Long)
}
