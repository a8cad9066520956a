package com.ss.android.ugc.aweme.discover.alading.video

import android.graphics.Rect
import android.view.View
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem

/**
 * One video of a card's strip as a flow item: shown, it starts its video through the listener's
 * delayed start (seekTo); hidden, it drops a pending start and pauses (the listener's play).
 */
class FeedState(private val playerView: PlayerCallbacks.PlayerView,
                private val listener: PlayerCallbacks.PlayerListener) : AbstractFlowItem() {

    override fun getBounds(): Rect? = playerView.getPlayerView()?.let { screenBounds(it) }

    override fun getLabel(): String = "FeedState"

    override fun show(position: Int) {
        super.show(position)
        listener.seekTo(START_DELAY)
    }

    override fun hide() {
        super.hide()
        listener.play()
    }

    companion object {
        /** How long after a video comes into place its play starts, in ms. */
        const val START_DELAY = 300L

        /** Where the view is on the screen. */
        @JvmStatic
        fun screenBounds(view: View): Rect {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
