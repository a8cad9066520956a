package com.ss.android.ugc.aweme.discover.alading.video

import android.graphics.Rect
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem

/**
 * A video card in its page's list, as the list's scroll state manager sees it: on screen the card
 * plays, off screen it pauses.
 */
class PlayerViewFlowItem(private val controller: VideoCardPlayController) : AbstractFlowItem() {

    override fun getBounds(): Rect? {
        val view = controller.getPlayerView() ?: return null
        return if (view.isAttachedToWindow) FeedState.screenBounds(view) else null
    }

    override fun getLabel(): String = "PlayerViewFlowItem"

    override fun show(position: Int) {
        super.show(position)
        controller.onPlayStart()
    }

    override fun hide() {
        super.hide()
        controller.onPlayPause()
    }
}
