/*
 * Contract for a card item that exposes its player, its feed state and a replaceable play-state
 * listener alongside the player-listener controls.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks

/**
 * 可以控制Item视频的播放状态
 */
interface ItemPlaybackController : PlayerCallbacks.PlayerListener {

    var playStateListener: PlayerCallbacks.Callback2?

    val player: FollowPlayer?

    val feedState: FeedState
}
