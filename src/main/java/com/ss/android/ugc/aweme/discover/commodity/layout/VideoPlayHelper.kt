package com.ss.android.ugc.aweme.discover.commodity.layout

import android.view.View
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.video.PlayerManager

/**
 * Plays an aweme's video in a card's player view: the video surface takes the card's size and
 * the overlay hides once the video plays. pageType, eventType, startPosition and scene are the
 * play's log context, as the card gives it.
 */
class VideoPlayHelper(
    private val playerManager: PlayerManager,
    val aweme: Aweme,
    val size: ViewSize,
    private val videoView: View?,
    private val coverView: View?,
    val pageType: Int,
    autoPlay: Boolean,
    val eventType: String,
    val startPosition: Int,
    val scene: Int
) {
    init {
        videoView?.layoutParams?.let {
            it.width = size.width
            it.height = size.height
            videoView.layoutParams = it
        }
        if (autoPlay) {
            play()
        }
    }

    fun play() {
        playerManager.play(aweme)
        coverView?.visibility = if (playerManager.isPlaying) View.GONE else View.VISIBLE
    }
}
