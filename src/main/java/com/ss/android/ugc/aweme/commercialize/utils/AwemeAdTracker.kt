package com.ss.android.ugc.aweme.commercialize.utils

import com.ss.android.ugc.aweme.commercialize.CommercializeManager
import com.ss.android.ugc.aweme.feed.model.Aweme

/** Keeps the ad whose landing page opens as the current ad, which the landing page's bridge reads. */
object AwemeAdTracker {
    @JvmStatic
    fun track(aweme: Aweme?) {
        if (aweme != null && aweme.isAd()) CommercializeManager.getInstance().currentAweme = aweme
    }
}
