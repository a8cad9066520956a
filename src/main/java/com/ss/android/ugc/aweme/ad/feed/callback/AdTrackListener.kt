/*
 * Sends each tracking-URL callback for one feed ad to the ad log. Every event gets the same label,
 * tag and refer values and carries the raw ad data of the Aweme given at construction.
 */
package com.ss.android.ugc.aweme.ad.feed.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.commercialize.base_runtime.applog.AdLog
import com.ss.android.ugc.commercialize.base_runtime.track.TrackUrlListener

class AdTrackListener internal constructor(private val aweme: Aweme) : TrackUrlListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTrackUrl(trackUrl: String, status: String, value: Long) {
        // When PatchProxy reports the call as supported, the patched handling replaces this body
        // and no log is sent.
        if (PatchProxy.proxy(arrayOf(trackUrl, status, value), this, changeQuickRedirect, false, 52276).isSupported) {
            return
        }
        AdLog.forTrackUrl(trackUrl, status, value)
                .label("track_url")
                .tag("track_ad")
                .refer("show")
                .rawAd(aweme.awemeRawAd)
                .send()
    }
}
