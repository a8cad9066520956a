package com.ss.android.ugc.aweme.feed.helper

import com.ss.android.ugc.aweme.video.VideoPlayerUtils

/** Hands the feed player's state to the page that opens from the feed (set before leaving it). */
class FeedSharePlayInfoHelper private constructor() {
    var playInfo: VideoPlayerUtils.PlayInfo? = null

    companion object {
        private val INSTANCE = FeedSharePlayInfoHelper()

        @JvmStatic
        fun inst(): FeedSharePlayInfoHelper = INSTANCE
    }
}
