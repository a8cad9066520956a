package com.ss.android.ugc.aweme.feed.helper

import com.ss.android.ugc.aweme.flowfeed.utils.FollowPlayShareInfo
import com.ss.android.ugc.aweme.video.PlayerManager
import com.ss.android.ugc.aweme.video.VideoPlayerUtils

/** Hands the feed player's state to the page that opens from the feed (set before leaving it). */
class FeedSharePlayInfoHelper private constructor() {
    var playInfo: VideoPlayerUtils.PlayInfo? = null
    /** A search card's player, handed on playing to the page that the card opens, with its card's play state. */
    var videoPlayer: PlayerManager? = null
    var shareInfo: FollowPlayShareInfo? = null
    var isSharePlaying: Boolean = false

    companion object {
        private val INSTANCE = FeedSharePlayInfoHelper()

        @JvmStatic
        fun inst(): FeedSharePlayInfoHelper = INSTANCE
    }
}
