package com.ss.android.ugc.aweme.flowfeed.callback

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Told when a card's video is liked (digged) from the card. */
interface DiggAwemeListener {
    fun onDiggAweme(aweme: Aweme)
}
