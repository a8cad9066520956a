package com.ss.android.ugc.aweme.ad.feed.span

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams

/** Asks the ad view factory for a video's ad tag span, labelled as the model says. */
class AdTagParams(@JvmField val adTagTextLabelModel: AdTagTextLabelModel) : AdParams {
    /** The ad tag span's key among the ad view factories. */
    override fun getAdType() = AD_TYPE

    companion object {
        /** Apart from the profile ad bottom bar (15). */
        const val AD_TYPE = 18
    }
}
