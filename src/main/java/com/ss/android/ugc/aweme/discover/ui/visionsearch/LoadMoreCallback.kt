package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.visionsearch.api.VisionSearchFetcher

/** Answers a load-more: the page is appended to the presenter's list. */
class LoadMoreCallback(@JvmField val presenter: VisionSearchPresenter) : VisionSearchFetcher.Callback {
    override fun onSuccess(result: List<Aweme>, hasMore: Boolean) =
        LoadMoreSuccessConsumer<Any>(this, hasMore).accept(result)

    override fun onError(code: Int) = LoadMoreErrorConsumer<Any>(this).accept(code)
}
