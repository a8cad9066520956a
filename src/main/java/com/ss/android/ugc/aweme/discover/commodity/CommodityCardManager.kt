/*
 * Keeps at most one small video card for a selected commodity in a single shared object. show()
 * first tears down any existing card. It then builds a ProgressPlayerView on a lazily fetched
 * PlayerManager, adds it to the parent, tells the listener true, attaches a VideoPlayHelper for
 * the commodity's aweme, starts a 200 ms progress timer and records the selection. dismiss()
 * reverses this: it tells the listener false, stops progress, releases the player, detaches the
 * view and clears commodityView, selectedCommodity and listener.
 */
package com.ss.android.ugc.aweme.discover.commodity

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.commodity.layout.PlayerView
import com.ss.android.ugc.aweme.discover.commodity.layout.ProgressPlayerView
import com.ss.android.ugc.aweme.discover.commodity.layout.VideoPlayHelper
import com.ss.android.ugc.aweme.discover.commodity.layout.ViewSize
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.newfollow.util.NewFollowPlayerHolder
import com.ss.android.ugc.aweme.video.PlayerManager

/**
 * 商品小视频卡片的显示与消失
 */
object CommodityCardManager {

    /**
     * When a redirect is set and PatchProxy reports the call as supported, each method returns the
     * redirect's result and skips its own body.
     */
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    /**
     * The card currently on screen, or null when nothing is shown.
     */
    private var commodityView: ProgressPlayerView? = null

    private var listener: ((Boolean) -> Unit)? = null

    @JvmField
    var selectedCommodity: SearchAggregateCommodity? = null
    /**
     * Cached on first use by getPlayManager and then reused by every later card.
     */
    private var playManager: PlayerManager? = null
    private fun getPlayManager(): PlayerManager {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 84334)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as PlayerManager
        }
        // Fetched lazily from the NewFollowPlayerHolder singleton rather than created here.
        if (playManager == null) {
            playManager = NewFollowPlayerHolder.getInstance().getPlayerManager()
        }
        return playManager!!
    }

    /**
     * param parent 想要小视频出现的位置的父视图
     * param width 小视频的宽度
     * param height 小视频的高度
     * param commodity 选中的商品
     * param listener 小视频显示状态的回调
     */
    @JvmStatic
    fun show(parent: ViewGroup, width: Int, height: Int, commodity: SearchAggregateCommodity, listener: (Boolean) -> Unit): ProgressPlayerView? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(width), Integer.valueOf(height), commodity, listener), null, quickRedirect, true, 84332)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ProgressPlayerView?
        }
        // Must run before the new listener is stored, so that the previous card's listener, not
        // the new one, receives false.
        dismiss()
        this.listener = listener
        val context = parent.context
        commodityView = ProgressPlayerView(context, getPlayManager())

        // The width and height passed in become the view's layout size.
        parent.addView(commodityView, width, height)
        this.listener?.invoke(true)
        val playerView: PlayerView? = commodityView
        if (playerView != null) {
            // The commodity must carry an aweme. By this point the view is already attached and
            // the listener has already been told true.
            val aweme = commodity.aweme!!
            val playerManager = getPlayManager()
            // The helper is built only when the player view's own redirect does not handle this
            // call.
            if (!PatchProxy.proxy(arrayOf(aweme, 4, width, height, 0, 5, playerManager), playerView, PlayerView.changeQuickRedirect, false, 84405).isSupported) {
                playerView.playHelper = VideoPlayHelper(playerManager, aweme, ViewSize(width, height), playerView.textureView, playerView.overlayView, 4, true, "", 0, 5)
            }
        }
        val progressView = commodityView
        if (progressView != null) {
            if (!PatchProxy.proxy(arrayOf(), progressView, ProgressPlayerView.changeQuickRedirect, false, 84467).isSupported) {
                // Pushes the current position once right away, so the listener has a value before
                // the first timer tick.
                progressView.progressListener?.invoke(progressView.playerManager.getCurrentPosition())
                // 每 200ms 刷新一次播放进度
                progressView.timer.schedule(progressView.progressTask, 200L, 200L)
            }
        }
        // The selection is recorded only after the view and playback are set up.
        selectedCommodity = commodity
        return commodityView
    }

    /**
     * With no card shown, each step is a no-op apart from the field resets.
     */
    fun dismiss() {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 84333)
        if (patchProxyResult.isSupported) {
            return
        }
        listener?.invoke(false)
        // Progress updates stop before the player is released.
        commodityView?.interruptProgress()
        commodityView?.release()
        (commodityView?.parent as ViewGroup?)?.removeView(commodityView)
        commodityView = null
        selectedCommodity = null
        listener = null
    }
}
