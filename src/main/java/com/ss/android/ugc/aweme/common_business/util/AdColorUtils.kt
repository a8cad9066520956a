package com.ss.android.ugc.aweme.common_business.util

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** The colours of an ad's own buttons and bars. */
object AdColorUtils {
    const val DEFAULT_AD_COLOR = "#FFFE2C55"

    /** The ad's learn-more colour, or the app's ad red when it has none. */
    @JvmStatic
    fun getAdColor(rawAd: AwemeRawAd?): String =
        rawAd?.learnMoreBgColor?.takeIf { it.isNotBlank() } ?: DEFAULT_AD_COLOR
}
