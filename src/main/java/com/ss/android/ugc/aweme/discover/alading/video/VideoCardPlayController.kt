/*
 * Adapts one card's view to PlayerViewHolder by forwarding playback callbacks to an optional
 * FeedPlayerCallback and tracking a user-visible flag. While the view is attached, a lazily
 * created PlayerViewFlowItem is added to the shared ScrollStateManager, which is then refreshed;
 * detaching removes it.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.view.View
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

class VideoCardPlayController(
    @JvmField val itemView: View?,
    @JvmField val scrollStateManager: ScrollStateManager
) : PlayerViewHolder {
    private var listener: FeedPlayerCallback? = null
    private var isForeground = false
    private var isEnabled = false


    private val helperLazy = lazy { PlayerViewFlowItem(this) }
    private val scrollHelper: AbstractFlowItem by helperLazy

    override fun setListener(listener: FeedPlayerCallback?) {
        this.listener = listener
    }

    override fun setUserVisible(visible: Boolean) {
        isEnabled = visible
    }

    override val isUserVisible: Boolean
        get() = isEnabled

    /**
     * Stops first and then clears the flag, so isUserVisible reads false afterwards.
     */
    override fun resetPlayback() {
        onPlayStop()
        setUserVisible(false)
    }

    /**
     * The listener is told about completion here, not about a pause.
     */
    override fun pausePlayback() {
        onPlayComplete()
    }

    override fun releasePlayback() {
        onPlayRelease()
    }

    override fun onStateIdle() {}

    override fun stopScroll() {
        scrollHelper.reset()
    }

    override fun getPlayerView(): View? {
        return itemView
    }

    /**
     * When no listener is set, the callbacks only update isForeground.
     */
    override fun onPlayStart() {
        isForeground = true
        listener?.onPlayStart()
    }

    override fun onPlayPause() {
        isForeground = false
        listener?.onPlayPause()
    }

    override fun onPlayStop() {
        listener?.onPlayStop()
    }

    override fun onPlayComplete() {
        isForeground = false
        listener?.onPlayComplete()
    }

    override fun onPlayRelease() {
        isForeground = false
        listener?.onPlayRelease()
    }

    /**
     * Refreshing right after adding lets the manager take the new item into account at once.
     */
    override fun onViewAttachedToWindow(v: View?) {
        scrollStateManager.addFlowItem(scrollHelper)
        scrollStateManager.refresh()
    }

    override fun onViewDetachedFromWindow(v: View?) {
        scrollStateManager.removeFlowItem(scrollHelper)
    }
}
