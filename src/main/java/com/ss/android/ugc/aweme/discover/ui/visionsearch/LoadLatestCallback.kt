package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.visionsearch.api.VisionSearchFetcher

/** Answers a load-latest: the page goes to the head of the presenter's list. */
class LoadLatestCallback(@JvmField val presenter: VisionSearchPresenter) : VisionSearchFetcher.Callback {
    override fun onSuccess(result: List<Aweme>, hasMore: Boolean) =
        LoadLatestSuccessConsumer<Any>(this, hasMore).accept(result)

    override fun onError(code: Int) = LoadLatestErrorConsumer<Any>(this).accept(code)
}
