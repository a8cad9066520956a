package com.ss.android.ugc.aweme.commercialize.router.ad

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.utils.AdBaseHelper
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** Opens an ad's own link, else its landing page. */
object AdRouter {
    @JvmStatic
    fun open(context: Context, rawAd: AwemeRawAd?): Boolean {
        rawAd ?: return false
        if (!rawAd.openUrl.isNullOrEmpty() && AdBaseHelper.openUrl(context, rawAd.openUrl, false)) {
            return true
        }
        return !rawAd.webUrl.isNullOrEmpty() && AdBaseHelper.openWebUrl(context, rawAd.webUrl, rawAd.webTitle)
    }
}
