package com.ss.android.ugc.aweme.visionsearch.api

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The vision-search module's result source, handed to VisionSearchPresenter by that module: it
 * fetches pages for the current image query and answers each through the given callback.
 */
interface VisionSearchFetcher {
    fun getSearchKeyword(): String
    fun loadLatest(callback: Callback)
    fun loadMore(callback: Callback)
    fun refresh(callback: Callback)

    /** One page of results, or an error code. */
    interface Callback {
        fun onSuccess(result: List<Aweme>, hasMore: Boolean)
        fun onError(code: Int)
    }
}
