package com.ss.android.ugc.aweme.discover.searchinter.callback

import com.ss.android.ugc.aweme.discover.model.SearchSugEntity

/** What the search page does with the suggestion list's taps. */
interface SearchInterCallback {
    /** A suggestion row was tapped: search its text. */
    fun onItemClick(sugEntity: SearchSugEntity, keyword: String, position: Int)

    /** A suggestion opened a user's profile. */
    fun onRouteSuccess()
}
