package com.ss.android.ugc.aweme.ad.feed.utils

import com.ss.android.ugc.aweme.commercialize.utils.AdCardUtils
import com.ss.android.ugc.aweme.feed.model.Aweme

/** What kind of feed ad a video is. */
object AdFeedHelper {
    /** An ad with its ad data. */
    @JvmStatic
    fun isValidAd(aweme: Aweme?): Boolean = aweme != null && aweme.isAd && aweme.awemeRawAd != null

    /** An ad with a special (new style or dynamic) card. */
    @JvmStatic
    fun isSpecialAd(aweme: Aweme?): Boolean = isValidAd(aweme) && AdCardUtils.isSpecialCard(aweme!!)

    /** An ad whose card 3 opens its half web page. */
    @JvmStatic
    fun isHalfWebPageAd(aweme: Aweme?): Boolean = isValidAd(aweme) && AdCardUtils.hasCard3(aweme)
}
