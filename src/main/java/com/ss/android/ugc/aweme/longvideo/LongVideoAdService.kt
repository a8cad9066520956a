package com.ss.android.ugc.aweme.longvideo

import android.content.Context
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

/**
 * The long video's ad factory (ad type 12 in AdServiceMapping): a LongVideoAdInfo gets the ad's
 * view. Any other params, or no context, fall back to the default factory.
 */
class LongVideoAdService : DefaultAdViewFactory() {
    override fun createView(context: Context?, viewParams: AdParams): AdView? {
        if (context != null && viewParams is LongVideoAdInfo) {
            return LongVideoAdView(context).apply { bind(viewParams) }
        }
        return super.createView(context, viewParams)
    }
}
