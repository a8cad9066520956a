package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.ss.android.ugc.aweme.search.model.SearchParams

/** A video card of the search results, with the search that it shows a result of. */
interface VideoViewHolder : PlayingVideoCard {
    var model: SearchParams?

    val searchParams: SearchParams?
        get() = model
}
