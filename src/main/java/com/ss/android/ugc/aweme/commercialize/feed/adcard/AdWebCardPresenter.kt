/*
 * Shows and hides a transparent web card over a feed ad video, driven by playback progress and bus
 * events. preloadRunnable keeps re-posting itself on the main-thread handler until the remaining
 * playback time falls within the card's preload window. It then loads the card URL into webView
 * and records the outcome in loadStatus, while a type-5 AdCardStatusEvent sets cardStatus. tryShow
 * fades the container in and pauses the video only when both statuses report ready; otherwise it
 * logs a failure reason. tryHide reverses the fade and resumes playback, and any AdEvent triggers
 * it.
 */
package com.ss.android.ugc.aweme.commercialize.feed.adcard

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ies.web.jsbridge.JsBridge
import com.bytedance.ies.bullet.ui.common.ContainerLoader
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ad.feed.card.event.AdCardShowEvent
import com.ss.android.ugc.aweme.app.download.util.DownloadComponentUtil
import com.ss.android.ugc.aweme.bullet.module.base.BulletWebViewClientConfig
import com.ss.android.ugc.aweme.bullet.module.base.CommonBizWebView
import com.ss.android.ugc.aweme.bullet.utils.BulletUrlUtils
import com.ss.android.ugc.aweme.commercialize.event.AdEvent
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdCardUtils
import com.ss.android.ugc.aweme.commercialize.utils.AdDataUtils
import com.ss.android.ugc.aweme.commercialize.views.cards.AdCardStatusEvent
import com.ss.android.ugc.aweme.feed.adapter.IFeedViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.video.PlayerManager
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * rootView must contain the ad_web_card_container view, which every show, hide and visibility
 * check uses.
 */
class AdWebCardPresenter(
    val rootView: View,
    val context: Context,
    private val feedViewHolder: IFeedViewHolder,
    private val adViewController: FeedAdContext
) {

    companion object

    /**
     * Bound to the main looper, so the polling runnable and the web view load it triggers run on
     * the UI thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Lazy, so the lookup runs once on first access and the same view is reused afterwards.
     */
    val container by lazy {
        rootView.findViewById<FrameLayout>(
            R.id.ad_web_card_container
        )
    }

    // Polls every 200 ms and starts loading the card page once the video is close enough to its end.
    val preloadRunnable by lazy {

        object : Runnable {
            override fun run() {
                // Example: duration 15000, position 12500 and preloadBeforeVideoEnd 3000 give 2500
                // <= 3000, so loading starts. With no card struct the window is 0, so loading
                // waits until playback reaches the end.
                val currentPos = PlayerManager.inst().currentPosition
                val duration = PlayerManager.inst().duration
                val cardStruct = AdDataUtils.getCardStruct(aweme)
                val aheadTime = cardStruct?.preloadBeforeVideoEnd ?: 0
                if ((duration - currentPos) <= aheadTime) {
                    // Both statuses are reset before each load so values left from an earlier card
                    // cannot satisfy tryShow.
                    loadStatus = 0
                    cardStatus = 0
                    // Returning here without re-posting ends the polling for good when the ad has
                    // no card or no URL.
                    val cardData = AdDataUtils.getCardStruct(aweme) ?: return
                    val url = cardData.cardUrl ?: return
                    val bundle = AdDataUtils.initAdWebPageBundle(aweme)
                    // A transparent page background lets the video stay visible behind the card
                    // while it loads.
                    bundle.putInt("bundle_webview_background", Color.TRANSPARENT)
                    val realUrl = BulletUrlUtils.buildOpenUrl(
                        url,
                        listOf("ad_commerce"),
                        bundle,
                        BulletWebViewClientConfig(AppContextManager.getApplicationContext())
                    )
                    // If webView is null nothing loads and loadStatus stays 0.
                    webView?.load(realUrl, bundle, object : CommonBizWebView.LoadCallback {
                        override fun onFail(msg: String?) {
                            loadStatus = -1
                        }

                        override fun onSuccess(success: Boolean) {
                            loadStatus = 2
                        }
                    })
                } else {
                    handler.postDelayed(this, 200)
                }
            }
        }
    }


    var awemeRawAd: AwemeRawAd? = null


    var aweme: Aweme? = null


    var webView: CommonBizWebView? = null


    /**
     * 0 means not loaded or still loading, -1 means the load failed and 2 means the load
     * succeeded; only 2 lets tryShow proceed.
     */
    var loadStatus = 0


    /**
     * Set only by the type-5 AdCardStatusEvent handler; tryShow requires exactly 1.
     */
    private var cardStatus = 0


    var jsBridge: JsBridge? = null

    /**
     * True while the fade-out runs, so overlapping tryHide calls return false instead of
     * restarting the animation.
     */
    var hiding = false


    /**
     * Returns null when the ad has no card data. With an unknown style_type and no failReason it
     * returns an empty map.
     */
    fun buildLogParams(failReason: String?): Map<String, String>? {
        val cardData = AdDataUtils.getCardStruct(aweme)?.cardData?.let { JSONObject(it) } ?: return null
        return HashMap<String, String>().apply {
            var params = this

            when (cardData.optInt("style_type", -1)) {
                0, 1 -> {
                    params["background_type"] = "download"
                }
                10, 11, 12 -> {
                    params["background_type"] = "landingpage"
                }
            }
            if (failReason != null) {
                params["fail_reason"] = failReason
            }
        }
    }


    fun tryShow(): Boolean {

        // The checks run in order: a card URL must exist, then an app download already started for
        // this ad blocks the card, then the readiness check decides.
        if (!AdCardUtils.hasCard5Url(aweme)) {
            return false
        }

        if (adViewController.isAppDownloadEnabled()) {

            val downloadService = DownloadComponentUtil.getAppDownloadService()
            if (downloadService.getTTDownloader().isStarted(AdDataUtils.getDownloadUrl(aweme))) {
                return false
            }
        }

        if (webView != null && loadStatus == 2 && cardStatus == 1) {
            feedViewHolder.setAdShowing(true)
            container.visibility = View.VISIBLE



            // Alpha is forced to 0 first so the fade always starts from fully transparent.
            container.alpha = 0F
            container.animate()
                .alpha(1f)
                .setDuration(200)
                .withEndAction {
                    // The show event, the JS event and the show log fire only after the fade-in
                    // finishes.
                    EventBus2.post(AdCardShowEvent(true, aweme?.aid))

                    jsBridge?.sendJsEvent("webViewDidShow", null)

                    val logParams = buildLogParams(null)
                    var extraData: HashMap<String, String>? = null
                    // Example: style_type 0 gives {"background_type":"download"}, which is stored
                    // as a JSON string under ad_extra_data. An empty map sends no extra data.
                    if (logParams != null && logParams.size != 0) {
                        extraData = HashMap()
                        extraData["ad_extra_data"] = Gson().toJson(logParams)
                    }
                    AdDownloadLogger.sendEvent(
                        context, "othershow", aweme,
                        AdDownloadLogger.buildEventParams(context, aweme, "raw ad background show", false, extraData)
                    )
                }.start()

            // Playback is paused through PlayerManager or through the holder's video view,
            // depending on which player is active.
            if (!PlayerManager.isPlayerKitEnabled()) {
                PlayerManager.inst().pause()
            } else {
                feedViewHolder.videoView?.pauseVideo()
            }


            return true
        } else {
            // The failure reason follows a fixed order: a failed load wins, then a card that is
            // not ready. Only a case like a null webView with both statuses ready falls through to
            // app_tech_problem.
            if (loadStatus == -1) {
                AdDownloadLogger.logBackgroundFail(
                    context,
                    aweme,
                    buildLogParams(
                        "data_load_fail"
                    )
                )
            } else if (cardStatus != 1) {
                AdDownloadLogger.logBackgroundFail(
                    context,
                    aweme,
                    buildLogParams(
                        "load_timeout"
                    )
                )
            } else {
                AdDownloadLogger.logBackgroundFail(
                    context,
                    aweme,
                    buildLogParams(
                        "app_tech_problem"
                    )
                )
            }
            return false
        }
    }


    fun tryHide(): Boolean {
        // Returns false when nothing is shown or a hide is already under way, so repeated calls
        // have no effect.
        if (webView == null || container.visibility != View.VISIBLE || hiding) {
            return false
        }
        feedViewHolder.setAdShowing(false)

        container.alpha = 1F
        hiding = true
        container.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                // INVISIBLE keeps the container's layout space, and the flag clears only once the
                // fade has finished.
                container.visibility = View.INVISIBLE
                hiding = false
            }.start()

        // Resumes playback through the same player path that tryShow used to pause it.
        if (!PlayerManager.isPlayerKitEnabled()) {
            PlayerManager.inst().resume()
        } else {
            feedViewHolder.videoView?.resumeVideo()
        }
        EventBus2.post(AdCardShowEvent(false, aweme?.aid))

        return true
    }


    /**
     * Hides instantly, with no animation. Unlike tryHide, it does not resume playback or post
     * AdCardShowEvent.
     */
    fun hideContainer() {
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.INVISIBLE
        }
    }


    @Subscribe
    fun onEvent(event: AdEvent?) {
        tryHide()
    }


    @Subscribe
    fun onEvent(adCardStatus: AdCardStatusEvent) {
        // Status events for other card types are ignored.
        if (adCardStatus.type == 5) {
            this.cardStatus = adCardStatus.status
        }

    }
}
