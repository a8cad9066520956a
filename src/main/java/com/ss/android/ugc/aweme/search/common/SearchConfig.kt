package com.ss.android.ugc.aweme.search.common

/** The result list's page: loads the next page of results when the list nears its end. */
interface SearchConfig {
    fun loadMore()
}
