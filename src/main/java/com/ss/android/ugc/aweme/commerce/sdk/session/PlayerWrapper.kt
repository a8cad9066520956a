package com.ss.android.ugc.aweme.commerce.sdk.session

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.player.sdk.api.PlayerEventListener
import com.ss.android.ugc.aweme.player.sdk.api.VideoPlayer

/** A session view's player, with the event listener that it hangs on the player. */
class PlayerWrapper(context: Context) {
    val eventListener: PlayerEventListener = SessionEventListener
    var videoPlayer: VideoPlayer? = VideoPlayer(context).apply { setListener(eventListener) }

    private object SessionEventListener : PlayerEventListener

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
