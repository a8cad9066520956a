package com.ss.android.ugc.aweme.commerce.sdk.session

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The view of a play session: it shows one aweme's video at a time through its player. */
class SessionView(context: Context) : FrameLayout(context) {
    var config: PlayerParams? = null
    var player: PlayerWrapper? = null
    var durationListener: ((Long) -> Unit)? = null
    var durationEndListener: (() -> Unit)? = null
    /** The bottom margin that SessionViewLayoutTask toggles to force a layout pass. */
    var marginToggle = 0
    private var aweme: Aweme? = null

    fun isCurrent(aweme: Aweme): Boolean = this.aweme == aweme

    /** The player, made once; its play position and ends reach the duration listeners. */
    fun prepare(): PlayerWrapper = player ?: PlayerWrapper(context).also {
        it.onProgress = { position -> durationListener?.invoke(position) }
        it.onCompletion = { durationEndListener?.invoke() }
        player = it
    }

    fun bind(aweme: Aweme): SessionView {
        this.aweme = aweme
        prepare().videoPlayer?.setSource(aweme.video?.playAddr?.urlList?.firstOrNull(), aweme.video?.duration ?: 0)
        return this
    }

    fun play() {
        player?.videoPlayer?.play()
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { post(SessionViewLayoutTask(it, this)) }
    }

    fun pause() {
        player?.videoPlayer?.pause()
    }

    /** After a stop the next attach binds and plays its aweme again. */
    fun onStop() {
        aweme = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
