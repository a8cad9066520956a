package com.ss.android.ugc.aweme.discover.base

import com.ss.android.ugc.aweme.discover.model.SearchApiResult

/** Takes a search answer in: processData hands it to handleResult and passes it on. */
interface SearchResultProcessor {
    fun handleResult(result: SearchApiResult) {}

    fun processData(response: SearchApiResult, refresh: Boolean): SearchApiResult? {
        handleResult(response)
        return response
    }
}
