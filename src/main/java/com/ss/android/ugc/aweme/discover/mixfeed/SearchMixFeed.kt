package com.ss.android.ugc.aweme.discover.mixfeed

/** A mixed-feed item, as the nearby list names it. */
typealias SearchMixFeed = SearchMixFeedItem
