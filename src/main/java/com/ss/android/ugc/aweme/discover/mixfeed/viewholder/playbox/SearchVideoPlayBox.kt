package com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The inline player of a search video card. The video engine is a device host: the box keeps the
 * play state of its aweme and tells its listener when playing starts and stops.
 */
class SearchVideoPlayBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var aweme: Aweme? = null
        private set
    var isPlaying = false
        private set
    var playBoxStateListener: PlayBoxStateListener? = null

    /** A new video stops the one that played before. */
    fun bind(aweme: Aweme?) {
        stop()
        this.aweme = aweme
    }

    fun play() {
        val current = aweme ?: return
        if (!isPlaying) {
            isPlaying = true
            playBoxStateListener?.onPlayStarted(current)
        }
    }

    fun stop() {
        if (isPlaying) {
            isPlaying = false
            aweme?.let { playBoxStateListener?.onPlayStopped(it) }
        }
    }

    interface PlayBoxStateListener {
        fun onPlayStarted(aweme: Aweme)

        fun onPlayStopped(aweme: Aweme)
    }
}
