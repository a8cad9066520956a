package com.ss.android.ugc.aweme.video

import com.bytedance.ies.abmock.l
import com.ss.android.ugc.playerkit.videoview.VideoViewController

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
    fun isPlayerKitEnabled(): Boolean = usePlayerKit()

    @JvmStatic
    fun getPlayer(): FeedPlayer = player

    /** What the feed's player is doing now. */
    @JvmStatic
    fun getCurrentPlayInfo(): PlayInfo = PlayInfo(player.isPlaying)

    /** A moment of the feed's play state: whether the video played. */
    data class PlayInfo(val isPlaying: Boolean)

    /** The feed's current player: playing, paused, or paused and ready to resume. */
    class FeedPlayer : VideoViewController()
}
