package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.ugc.aweme.ad.feed.presenter.FeedAdPresenter
import com.ss.android.ugc.aweme.commercialize.log.AdLog
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The feed ad slot's depend (slot 4): an ad cover's image load is logged as the ad's event. */
class AdFeedDepend : FeedAdPresenter {
    override fun onImageSubmit(aweme: Aweme) {
        AdLog.get().tag("draw_ad").label("image_submit").fromAweme(aweme).submit()
    }

    override fun onImageEvent(aweme: Aweme, status: Int) {
        AdLog.get().tag("draw_ad").label(if (status == 0) "image_loaded" else "image_failed").fromAweme(aweme).submit()
    }
}
