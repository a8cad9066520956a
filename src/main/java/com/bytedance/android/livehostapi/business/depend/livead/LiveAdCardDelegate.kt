package com.bytedance.android.livehostapi.business.depend.livead

import android.view.View

/**
 * A live room's ad card as the live SDK drives it: show it by an anchor view after a delay, hide
 * it, and hear when it shows and hides.
 */
interface LiveAdCardDelegate {
    fun getView(): View

    fun setCallback(callback: Callback?)

    fun showDelayed(anchorView: View, delayMs: Int, autoHideMillis: Long, loadTimeoutMillis: Long): Boolean

    val isShowing: Boolean

    fun dismiss(): Boolean

    fun cancelShow()

    val loadTimeoutMillis: Long

    val autoHideMillis: Long

    /** Told when the card has shown and when it has hidden. */
    interface Callback {
        fun onShow()

        fun onHide()
    }
}
