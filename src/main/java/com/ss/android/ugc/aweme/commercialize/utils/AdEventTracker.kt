package com.ss.android.ugc.aweme.commercialize.utils

import com.ss.android.ugc.aweme.commercialize.model.AdCreative
import com.ss.android.ugc.aweme.common.EventLogger

/**
 * Logs the statuses that a live room reports for its ads (event live_ad_status), with the ad's
 * creative, log extra and group when one is given.
 */
class AdEventTracker private constructor() {
    fun trackStatus(status: Int, ad: AdCreative? = null) {
        val params = linkedMapOf("status" to status.toString())
        if (ad != null) {
            params["creative_id"] = ad.creativeId.toString()
            params["log_extra"] = ad.logExtra.orEmpty()
            params["group_id"] = ad.groupId.toString()
        }
        EventLogger.onEvent("live_ad_status", params)
    }

    companion object {
        @JvmField
        val instance = AdEventTracker()
    }
}
