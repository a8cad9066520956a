package com.ss.android.ugc.aweme.discover.alading.video

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver

/**
 * Plays a video card's strip: while the card is on screen (its row's player says so) the video at
 * the strip's left edge plays, one at a time; a swipe that comes to rest plays the new one. Its
 * videos play while the page may play, and a video that starts stops the strip's others.
 */
class CardPlaybackController(
    private val recyclerView: RecyclerView,
    private val itemView: View,
    private val containerStatus: PlayVideoObserver?,
    private val containerStatusProvider: ContainerStatusProvider
) : PlayVideoObserver {

    private var videoPlaybackControl: VideoPlaybackControl? = null
    private var currentPlayer: PlayerViewHolder? = null
    private var boundAweme: Aweme? = null
    /** Set while the card is on screen and its strip plays. */
    private var active = false

    val playerView: View get() = itemView

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(list: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && active) {
                    onPlayStart()
                }
            }
        })
    }

    fun getCurrentPlayer(): PlayerViewHolder? = currentPlayer

    /** The strip's adapter, which plays and stops its videos. */
    fun bindVideoData(playbackControl: VideoPlaybackControl?) {
        videoPlaybackControl = playbackControl
    }

    /** The row that holds the card: it tells the card when it comes on and off the screen. */
    fun bindPlayerEvent(playerHolder: PlayerViewHolder?) {
        currentPlayer = playerHolder
    }

    /** A new list starts at its first video. */
    fun bindAweme(aweme: Aweme) {
        if (boundAweme?.aid != aweme.aid) {
            recyclerView.scrollToPosition(0)
        }
        boundAweme = aweme
    }

    /** The strip's videos play while the page may play. */
    fun getStatusProvider(): ContainerStatusProvider = containerStatusProvider

    /** A video of the strip that starts stops the others. */
    fun getPlayObserver(): PlayVideoObserver = this

    override fun pauseOthers(observer: Aweme?) {
        videoPlaybackControl?.pauseOthers(observer)
        containerStatus?.pauseOthers(observer)
    }

    private fun currentPosition(): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return RecyclerView.NO_POSITION
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        return if (position != RecyclerView.NO_POSITION) position else layoutManager.findFirstVisibleItemPosition()
    }

    private fun currentItem(): ItemPlaybackController? {
        val position = currentPosition()
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        return recyclerView.findViewHolderForAdapterPosition(position) as? ItemPlaybackController
    }

    fun isPlaying(): Boolean = currentItem()?.player?.videoPlayer?.isPlaying == true

    fun onPlayStart() {
        active = true
        val item = currentItem() ?: return
        item.feedState.show(currentPosition())
    }

    fun onPlayPause() {
        active = false
        videoPlaybackControl?.pause()
    }

    fun onPlayComplete() = onPlayPause()

    fun onPlayStop() {
        active = false
        videoPlaybackControl?.release()
    }

    fun onPlayRelease() = onPlayStop()
}
