package com.ss.android.ugc.aweme.commerce.sdk.session

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.player.sdk.api.PlayerEventListener
import com.ss.android.ugc.aweme.player.sdk.api.VideoPlayer

/**
 * A session view's player, with the event listener that it hangs on the player: the listener hands
 * the play position and each play-through's end to [onProgress] and [onCompletion].
 */
class PlayerWrapper(context: Context) {
    var onProgress: ((Long) -> Unit)? = null
    var onCompletion: (() -> Unit)? = null
    val eventListener: PlayerEventListener = SessionEventListener()
    var videoPlayer: VideoPlayer? = VideoPlayer(context).apply { setListener(eventListener) }

    private inner class SessionEventListener : PlayerEventListener {
        override fun onProgress(positionMs: Long) {
            onProgress?.invoke(positionMs)
        }

        override fun onCompletion() {
            onCompletion?.invoke()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
