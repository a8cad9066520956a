package com.ss.android.ugc.commercialize.base_runtime.track

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commercialize.log.AdTrackEventLogger

/** Reports an ad event (show, click) to the ad's track URLs. */
object AdTrackUtils {
    fun track(label: String, urls: UrlModel?, creativeId: Long?, logExtra: String?) {
        AdTrackEventLogger.logTrackUrls(label, urls, creativeId, logExtra, null)
    }
}
