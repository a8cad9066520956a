package com.ss.android.ugc.aweme.landpage

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** Helper for an ad's landing page, handed out by ProfileAwemeService. */
class LandPageHelper {
    /** Which ads' landing pages are Flutter pages (the native site's render type 2). */
    object LandPageFlutterChecker {
        @JvmStatic
        fun isFlutterLandPage(rawAd: AwemeRawAd?): Boolean = rawAd?.nativeSiteConfig?.renderType == 2
    }
}
