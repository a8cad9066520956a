package com.ss.android.ugc.aweme.ad.feed.callback

import com.ss.android.ugc.aweme.ad.feed.presenter.FeedAdPresenter

/** Asks for the feed ad presenter each time (FeedAdPresenterProvider reads it from the ad view service). */
class FeedAdPresenterHolder(private val provider: () -> FeedAdPresenter?) {
    fun presenter(): FeedAdPresenter? = provider()
}
