package com.ss.android.ugc.aweme.discover.mixfeed.helper

import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem

/** Hears of each mixed-feed card that is shown. */
interface MixFeedEventListener {
    fun reportMixFeed(searchMixFeed: SearchMixFeedItem)
}
