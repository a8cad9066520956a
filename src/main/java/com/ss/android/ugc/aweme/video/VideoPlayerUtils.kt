package com.ss.android.ugc.aweme.video

import com.bytedance.ies.abmock.l

/**
 * The feed's video player. The player engine is a device host: the player keeps the play state
 * that its calls set. With the player kit on (setting "use_player_kit"), the feed plays through
 * the kit's VideoViewController instead.
 */
object VideoPlayerUtils {
    private val player = FeedPlayer()

    @JvmStatic
    fun usePlayerKit(): Boolean = l.a().a(VideoPlayerUtils::class.java, "use_player_kit", Boolean::class.javaObjectType) ?: false

    @JvmStatic
    fun getPlayer(): FeedPlayer = player

    /** The feed's current player: playing, paused, or paused and ready to resume. */
    class FeedPlayer {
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
    }
}
