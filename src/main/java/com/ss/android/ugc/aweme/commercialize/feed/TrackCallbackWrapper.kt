package com.ss.android.ugc.aweme.commercialize.feed

import com.ss.android.ugc.aweme.commercialize.log.AdTrackEventLogger

/** Hands each track URL sent to a Kotlin callback (the URL, and true: it was sent). */
class TrackCallbackWrapper(private val callback: Function2<Any, Boolean, Any>?) : AdTrackEventLogger.TrackCallback {
    override fun onTrack(label: String, url: String) {
        callback?.invoke(url, true)
    }
}
