package com.ss.android.ugc.aweme.ad.feed.presenter

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The feed ad presenter, handed to the ad view service as its slot 4 depend: it hears the ad
 * cover's image load (submitted, then status 0 loaded or 1 failed).
 */
interface FeedAdPresenter : AdDepend {
    fun onImageSubmit(aweme: Aweme)

    fun onImageEvent(aweme: Aweme, status: Int)
}
