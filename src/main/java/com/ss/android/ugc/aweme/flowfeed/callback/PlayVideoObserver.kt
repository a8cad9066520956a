package com.ss.android.ugc.aweme.flowfeed.callback

import com.ss.android.ugc.aweme.feed.model.Aweme

/** The page's watcher of the videos that its cards play; cards only hand it on. */
interface PlayVideoObserver {
    /** Lets the cards other than the one playing [observer]'s video take up play again. */
    fun pauseOthers(observer: Aweme?) {}

    /** A card started playing [aweme] (a live card, its room's preview). */
    fun onPlay(aweme: Aweme?) {}
}
