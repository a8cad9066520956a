package com.ss.android.ugc.aweme.common_business.util

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Which feed ads the shared ad parts treat as the full-screen (draw) feed's own. */
object CommonAdHelper {
    /** The full-screen feed's ad events (tag draw_ad). */
    @JvmStatic
    fun isTargetEventType(eventType: String?): Boolean = eventType == "draw_ad"

    /** An ad video that carries its ad data. */
    @JvmStatic
    fun isTargetAweme(aweme: Aweme?): Boolean = aweme != null && aweme.isAd && aweme.awemeRawAd != null
}
