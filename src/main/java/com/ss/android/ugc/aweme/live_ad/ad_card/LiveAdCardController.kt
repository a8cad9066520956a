/*
 * Adapts a LiveAdCard to the host's LiveAdCardDelegate interface. Construction fetches the host's
 * web view holder from LiveAdManager and builds the card. showDelayed then queues one show
 * runnable on a main-thread Handler, which anchors the card and either reports a show failure when
 * the card is not ready or animates it in and schedules its auto-hide. cancelShow drops the queued
 * runnable, dismiss hides the card, and the two timeout getters convert the ad data's second
 * counts to milliseconds.
 */
package com.ss.android.ugc.aweme.live_ad.ad_card

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdCardDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.model.LiveAdData
import java.util.concurrent.TimeUnit

class LiveAdCardController(val activity: Activity,
                           val params: Bundle, private val adData: LiveAdData?) : LiveAdCardDelegate {

    /**
     * Bound to the main looper, so queued shows run on the UI thread whichever thread calls
     * showDelayed.
     */
    private val handler: Handler
    val card: LiveAdCard
    /**
     * Holds the one queued show; it is set back to null once it has run or been cancelled.
     */
    var pendingShow: Runnable? = null

    override fun getView(): View {
        return card.rootView
    }

    override fun setCallback(callback: LiveAdCardDelegate.Callback?) {
        card.callback = callback
    }

    override fun showDelayed(anchorView: View, delayMs: Int, autoHideMillis: Long,
                             loadTimeoutMillis: Long): Boolean {
        val redirect = PatchProxy.proxy(
                arrayOf(anchorView, Integer.valueOf(delayMs), autoHideMillis,
                        loadTimeoutMillis), this, patchRedirect, false, 132396)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }

        // The loadTimeoutMillis argument is what becomes the card's maxShowMillis auto-hide delay.
        card.maxShowMillis = loadTimeoutMillis
        // Replacing an earlier queued show means repeated calls run only the latest one.
        pendingShow?.let { 
            handler.removeCallbacks(it) 
        }
        pendingShow = object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls(0), this,
                                patchRedirect, false, 132394).isSupported) {
                    return
                }

                // 以 anchorView 为锚点展示卡片，未就绪时上报失败原因
                if (!PatchProxy.proxy(arrayOf(anchorView), card,
                                LiveAdCard.patchRedirect, false, 132342).isSupported) {
                    card.anchorView = anchorView
                    if (!card.isShowBlocked) {
                        if (!card.isReady) {
                            // Example: data that never arrived reports data_load_fail, while data
                            // that arrived with the card still not ready reports load_timeout.
                            val reason = if (!card.isDataLoaded) "data_load_fail" else "load_timeout"
                            card.sendAdEvent("othershow_fail", reason)
                            card.sendLiveEvent("live_card_showfail", reason)
                        } else {
                            if (!PatchProxy.proxy(arrayOfNulls(0), card,
                                            LiveAdCard.patchRedirect, false, 132338).isSupported
                                    && !card.activity.isFinishing) {
                                // Clearing the pending hide first keeps only one auto-hide queued,
                                // so its countdown starts fresh from this show.
                                card.rootView.removeCallbacks(card.hideRunnable)
                                if (!card.isShowing) {
                                    card.animateCard(true)
                                    card.isClosed = false
                                    // 到时自动隐藏
                                    if (card.maxShowMillis > 0L) {
                                        card.rootView.postDelayed(card.hideRunnable, card.maxShowMillis)
                                    }
                                } else {
                                    // If the card is already showing, it stays shown and its
                                    // auto-hide restarts.
                                    if (card.maxShowMillis > 0L) {
                                        card.rootView.postDelayed(card.hideRunnable, card.maxShowMillis)
                                    }
                                }
                            }
                            // Show events are sent whenever the card is ready, including when it
                            // was already showing.
                            card.sendAdEvent("othershow")
                            card.sendLiveEvent("live_card_show")
                        }
                    }
                }
                pendingShow = null
            }
        }
        // Once the runnable is queued the call returns true; delayMs is in milliseconds.
        handler.postDelayed(pendingShow, delayMs.toLong())
        return true
    }

    override val isShowing: Boolean
        get() = card.isShowing

    override fun dismiss(): Boolean {
        val redirect = PatchProxy.proxy(
                arrayOfNulls(0), this, patchRedirect, false, 132395)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }

        card.hide()
        // Asks the card to hide, then reports false.
        return false
    }

    override fun cancelShow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect,
                        false, 132399).isSupported) {
            return
        }

        // Only a show that has not yet run is dropped; a card already shown stays until it is
        // hidden.
        handler.removeCallbacks(pendingShow)
        pendingShow = null
    }

    override val loadTimeoutMillis: Long
        get() {
            val redirect = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false,
                    132398)
            if (redirect.isSupported) {
                return redirect.result as Long
            }
            // A null adData gives 0; for example, a showSeconds of 5 gives 5000 ms.
            return TimeUnit.SECONDS.toMillis(adData?.showSeconds ?: 0L)
        }

    override val autoHideMillis: Long
        get() {
            val redirect = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false,
                    132397)
            if (redirect.isSupported) {
                return redirect.result as Long
            }
            // showDuration is in seconds, so 3 becomes 3000 ms; a null adData gives 0.
            return TimeUnit.SECONDS.toMillis(adData?.showDuration ?: 0L)
        }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        handler = Handler(Looper.getMainLooper())
        val iProviderFactory = LiveAdManager.getInstance()
        val cardDepend = iProviderFactory.hostService
        val holder = cardDepend?.liveAdCardWebViewHolder
        // Without a host service or web view holder no card can be built, so construction fails
        // with IllegalArgumentException.
        if (holder == null) {
            throw IllegalArgumentException("empty webview holder")
        } else {
            card = LiveAdCard(activity, holder, adData, params)
        }
    }
}
