package com.ss.android.ugc.aweme.discover.alading.video

import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

/**
 * Joins player view callbacks with scroll updates; it is what PlayerViewHolder.setListener
 * accepts.
 */
interface FeedPlayerCallback: PlayerCallbacks.PlayerView, ScrollStateManager.ScrollListener {
    /** How many of the card's videos load ahead. */
    val preloadCount: Int

    fun isPlaying(): Boolean
}
