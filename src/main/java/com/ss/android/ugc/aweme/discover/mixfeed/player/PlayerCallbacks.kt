package com.ss.android.ugc.aweme.discover.mixfeed.player

import android.view.View

/**
 * Holds only the nested callback contracts and declares no members of its own.
 */
interface PlayerCallbacks {

    interface PlayerView {
        /**
         * May return null when no view is available.
         */
        fun getPlayerView(): View?

        fun onPlayStart()

        fun onPlayPause()

        fun onPlayStop()

        fun onPlayComplete()

        fun onPlayRelease()
    }

    /**
     * A card's delayed start: seekTo starts the play after the delay (a later call restarts it),
     * play drops a pending start and the player pauses, pause drops it and the play completes,
     * release stops the player.
     */
    interface PlayerListener {

        fun seekTo(delayMillis: Long)

        fun play()

        fun pause()

        fun release()

        companion object
    }

    interface Callback2 {
        fun onCallback()
    }
}
