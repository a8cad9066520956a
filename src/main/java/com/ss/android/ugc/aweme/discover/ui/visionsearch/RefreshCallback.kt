/*
 * Hands a refresh's outcome to the presenter through a consumer built for each call: a page goes
 * to RefreshSuccessConsumer and an error code to RefreshErrorConsumer. Unlike LoadMoreCallback, it
 * drops hasMore.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.visionsearch.api.VisionSearchFetcher

/** Answers a refresh: the page replaces the presenter's list. */
class RefreshCallback(@JvmField val presenter: VisionSearchPresenter) : VisionSearchFetcher.Callback {
    override fun onSuccess(result: List<Aweme>, hasMore: Boolean) =
        RefreshSuccessConsumer<Any>(this).accept(result)

    override fun onError(code: Int) = RefreshErrorConsumer<Any>(this).accept(code)
}
