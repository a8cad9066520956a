package com.ss.android.ugc.playerkit.videoview

/**
 * The player kit's controller of the feed's current video view. The player engine is a device
 * host: the controller keeps the play state that its calls set.
 */
open class VideoViewController internal constructor() {
    var isPlaying = false
        private set
    private var resumable = false

    fun pausePlay() {
        if (isPlaying) resumable = true
        isPlaying = false
    }

    /** Makes a paused play resumable even when it was paused before it started. */
    fun prepareResume() {
        resumable = true
    }

    fun resumePlay() {
        if (resumable) isPlaying = true
        resumable = false
    }

    fun play() {
        isPlaying = true
        resumable = false
    }

    companion object {
        private val INSTANCE = VideoViewController()

        @JvmStatic
        fun getInstance(): VideoViewController = INSTANCE
    }
}
