package com.ss.android.ugc.aweme.commercialize.indicationlink

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.feed.model.Aweme

/** Asks the ad view service for the indication-link widget of an ad (type 17). */
class IndicationLinkParams(val aweme: Aweme?) : AdParams {
    override fun getAdType(): Int = AD_TYPE

    companion object {
        const val AD_TYPE = 17
    }
}
