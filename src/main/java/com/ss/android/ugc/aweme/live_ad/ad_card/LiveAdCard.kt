package com.ss.android.ugc.aweme.live_ad.ad_card

import android.animation.AnimatorSet
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.room.Room
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdCardDelegate
import com.bytedance.android.livesdkapi.LiveSdkApi
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.landing_page.WebErrorCallback
import com.ss.android.ugc.aweme.live_ad.log.AdLog
import com.ss.android.ugc.aweme.live_ad.model.LiveAdData
import org.json.JSONObject

/**
 * A live room's ad card: the host's card web view in a rounded frame, loaded from the ad's card URL.
 * It is ready once the page has loaded or sent its data; it shows and hides with a scale and fade
 * around its anchor view, and logs its shows, failures and closes.
 */
class LiveAdCard(val activity: Activity, private val holder: LiveAdCardView, private val adData: LiveAdData?,
                 private val params: Bundle) {
    val rootView = LiveAdCardRoundedFrameLayout(activity)
    var callback: LiveAdCardDelegate.Callback? = null
    var maxShowMillis = 0L
    var anchorView: View? = null
    var anchorX = 0
    var animatorSet: AnimatorSet? = null
    val showDuration = 300L
    val hideDuration = 200L
    /** The room the card was made in. */
    val room: Room? = LiveSdkApi.getService()?.getRoomService()?.currentRoom
    var isShowBlocked = false
    var isDataLoaded = false
    private var loadFailed = false
    val isReady: Boolean
        get() = isDataLoaded && !loadFailed
    var isShowing = false
    var isClosed = true
    val hideRunnable = Runnable { hide() }

    private val dataListener = object : CardDataListener {
        override fun onDataLoaded(cardData: LiveAdCardData?) {
            isDataLoaded = true
        }
    }

    private val errorCallback = object : WebErrorCallback {
        override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            loadFailed = true
        }

        override fun onReceivedResourceError(webView: WebView?, webResourceRequest: WebResourceRequest?,
                                             webResourceError: WebResourceError?) {
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            isDataLoaded = true
        }
    }

    init {
        rootView.visibility = View.GONE
        rootView.addView(holder.createView(activity))
        holder.setListener(dataListener)
        holder.bind(Bundle(params).apply { putString("url", adData?.cardUrl) }, errorCallback, activity as? LifecycleOwner)
    }

    /** Shows (isIn) or hides the card with its animation. */
    fun animateCard(isIn: Boolean) {
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        rootView.post(CardAnimationRunnable(this, rootView, isIn))
        if (isIn) callback?.onShow()
    }

    fun hide() {
        rootView.removeCallbacks(hideRunnable)
        if (isShowing) {
            animateCard(false)
        }
        isClosed = true
    }

    /** After the hide animation: the card's animation ends and the host hears it is hidden. */
    fun onDestroyed() {
        animatorSet = null
        callback?.onHide()
    }

    /** An ad event of the card (tag live_ad), with the reason of a failure. */
    fun sendAdEvent(label: String, reason: String? = null) {
        AdLog.obtain().setTag("live_ad").setLabel(label).setValue(adData?.creativeId).setLogExtra(adData?.logExtra)
            .setRefer("card").setExtraData(if (reason == null) null else JSONObject().put("fail_reason", reason))
            .log(activity)
    }

    /** A live room event of the card, with the room's log params. */
    fun sendLiveEvent(event: String, reason: String? = null) {
        LiveAdManager.get().hostService?.sendV3Log(event, Bundle(params).apply {
            if (reason != null) putString("fail_reason", reason)
        })
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
