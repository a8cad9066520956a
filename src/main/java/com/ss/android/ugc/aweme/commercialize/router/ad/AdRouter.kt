package com.ss.android.ugc.aweme.commercialize.router.ad

import android.content.Context
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** Opens an ad: its deep link, else its landing page, through the ad hub's landing-page handler. */
object AdRouter {
    @JvmStatic
    fun open(context: Context, rawAd: AwemeRawAd?): Boolean {
        val ad = rawAd ?: return false
        return AdServiceHub.getInstance().landPageHandler?.handleAdLink(context, ad.creativeId ?: 0L,
            ad.logExtra ?: "", ad.webUrl, ad.webTitle, ad.openUrl) ?: false
    }
}
