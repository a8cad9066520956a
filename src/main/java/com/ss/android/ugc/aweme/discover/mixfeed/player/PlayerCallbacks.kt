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

    interface PlayerListener {

        fun onPrepared()

        fun onResume()

        fun onPause()

        fun onProgress(progress: Long)

        fun play()

        fun pause()

        fun release()

        companion object
    }

    interface Callback2 {
        fun onCallback()
    }
}
