/*
 * Shows a similar-ads area for the current feed ad once a landing web page closes, driven by data
 * center events. When the page is selected, the widget registers a weakly held request callback
 * under the ad's aid. When a web page opens, it schedules a request through
 * SimilarAdvertScheduler. A successful response marks the items shown and binds them to the view
 * on a posted task. Hide events cancel any pending request and call tryShowSimilar, which logs an
 * othershow event when the gate passes. On unselect, the widget unregisters, resets, and may
 * report one queued fail reason from the scheduler's shared eventLog.
 */
package com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert

import com.ss.android.ugc.aweme.ad.feed.utils.AdFeedHelper
import com.ss.android.ugc.aweme.ad.similaradvert.AbsSimilarTypeWidget
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdResponse
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdvertView
import com.ss.android.ugc.aweme.ad.utils.AdThreadUtils
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.commercialize.event.AdWebPageEvent
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.commercialize.base_runtime.applog.AdLog
import java.lang.ref.WeakReference

class AdSimilarAdvertWidget : AbsSimilarTypeWidget() {
    /**
     * Held as a field so the callback registered through a WeakReference stays reachable for as
     * long as this widget lives.
     */
    private val similarAdvertCallback = SimilarAdvertRequestCallback()

    /**
     * 各种弹窗导致的当前跳转落地页类型不适合显示同类推荐
     */
    private var webPageShown = false
    /**
     * True only for special or half-web-page ads after selection. It is cleared on unselect,
     * play-fun and indication-link events, and copied into webPageShown when a web page opens.
     */
    private var canShowSimilar = false

    override fun onChanged(t: WidgetEvent?) {
        handleEvent(t as WidgetEvent?)
    }

    /**
     * Logs nothing while the widget is inactive; click_source comes from the scheduler's current
     * tag.
     */
    private fun reportShow(refer: String) {
        if (!isActive) return
        val extraMap = mutableMapOf<String, String>().apply {
            put("click_source", SimilarAdvertScheduler.currentTag)
        }
        AdLog.get()
            .tag("draw_ad")
            .label("othershow")
            .extParams(extraMap)
            .refer(refer)
            .rawAd(aweme?.awemeRawAd)
            .send()
    }

    // Shows only once data arrived, while the view is hidden and no web page covers it.
    private fun shouldShowSimilar(): Boolean {
        if (itemViewShown && !ViewUtils.isVisible(similarAdvertView) && !webPageShown) {
            if (SimilarAdvertScheduler.currentTag.isNotEmpty() && !isDismissed) {
                return true
            }
        }
        return false
    }

    /**
     * Only keys observed here can reach the branches in handleEvent, apart from any keys the
     * superclass observes.
     */
    override fun observeEvents() {
        super.observeEvents()
        dataCenter?.apply {
            observe("ad_feed_on_page_selected", this@AdSimilarAdvertWidget)
            observe("ad_feed_on_page_unselected", this@AdSimilarAdvertWidget)
            observe("AD_ON_PROFILE_WEB_PAGE_SHOW", this@AdSimilarAdvertWidget)
            observe("AD_ON_PROFILE_WEB_PAGE_HIDE", this@AdSimilarAdvertWidget)
            observe("on_ad_light_web_page_show", this@AdSimilarAdvertWidget)
            observe("on_ad_light_web_page_hide", this@AdSimilarAdvertWidget)
            observe("on_ad_pop_up_web_page_show", this@AdSimilarAdvertWidget)
            observe("on_ad_pop_up_web_page_hide", this@AdSimilarAdvertWidget)
            observe("ON_RECEIVE_AD_WEB_PAGE_EVENT", this@AdSimilarAdvertWidget)
            observe("ON_AD_PLAY_FUN_STATE_WIDGET_SHOW", this@AdSimilarAdvertWidget)
            observe("ON_INDICATION_LINK_CONVERSION_SHOW", this@AdSimilarAdvertWidget)
        }
    }

    /**
     * Same log as reportShow but for the item stored at index, without the isActive check; an
     * index missing from awemeMap logs nothing.
     */
    override fun reportSimilarShow(index: Int, refer: String) {
        awemeMap.get(index)?.apply {
            val extraMap = mutableMapOf<String, String>().apply {
                put("click_source", SimilarAdvertScheduler.currentTag)
            }
            AdLog.get()
                .tag("draw_ad")
                .label("othershow")
                .extParams(extraMap)
                .refer(refer)
                .rawAd(awemeRawAd)
                .send()
        }
    }

    override fun handleEvent(event: WidgetEvent?) {
        super.handleEvent(event)
        // A null event or key returns here, after the superclass has already seen it.
        when (event?.key ?: return) {
            "ad_feed_on_page_unselected" -> {
                aweme?.let {
                    AdSimilarAdvertApi.callbacks.remove(it.aid)
                }
                canShowSimilar = false
                // Captured before resetState, which clears similarAreaShown.
                val wasShown = similarAreaShown
                val wasPending = isPending
                resetState()
                // A fail reason is reported only for a valid ad that neither showed the area nor
                // was pending. pollFirst removes the oldest eventLog entry, so each unselect
                // consumes at most one.
                if (!AdFeedHelper.isValidAd(aweme) || wasShown || wasPending) return
                if (SimilarAdvertScheduler.eventLog.isEmpty()) return
                reportFailReason(SimilarAdvertScheduler.eventLog.pollFirst() as String)
                return
            }
            "ad_feed_on_page_selected" -> {
                aweme?.let {
                    AdSimilarAdvertApi.callbacks[it.aid] = WeakReference(similarAdvertCallback)
                }
                // Decides whether later web page show events will mark the page as covering the
                // similar area.
                canShowSimilar =
                    AdFeedHelper.isSpecialAd(aweme) || AdFeedHelper.isHalfWebPageAd(aweme)
                return
            }
            "AD_ON_PROFILE_WEB_PAGE_SHOW" -> {
                // The event data is a string key into labelMap; an unknown key yields a null
                // label.
                SimilarAdvertScheduler.scheduleRequest(
                    aweme?.awemeRawAd,
                    aweme?.isAd,
                    aweme?.aid,
                    SimilarAdvertScheduler.labelMap[event.getData<String?>()]
                )
                // For ads where canShowSimilar is false this stays false, so an open page does not
                // block showing.
                webPageShown = canShowSimilar
                resetHalfWebPage()
            }
            "AD_ON_PROFILE_WEB_PAGE_HIDE" -> {
                // The pending request is cancelled before trying to show, so only data that has
                // already arrived can be displayed.
                SimilarAdvertScheduler.cancelPendingRequest(aweme)
                tryShowSimilar()
            }
            "on_ad_light_web_page_show",
            "on_ad_pop_up_web_page_show" -> {
                resetHalfWebPage()
            }
            "on_ad_light_web_page_hide",
            "on_ad_pop_up_web_page_hide" -> {
                SimilarAdvertScheduler.cancelPendingRequest(aweme)
                tryShowSimilar()
            }
            "ON_RECEIVE_AD_WEB_PAGE_EVENT" -> {
                val data = event.getData<AdWebPageEvent?>()
                // Type 1 mirrors the profile page show branch without scheduling a request, and
                // type 2 mirrors the hide branch without cancelling. Both act only when the event
                // URL equals the ad's webUrl; the return in type 2 exits handleEvent.
                when (data?.type) {
                    1 -> {
                        if (data?.webUrl == aweme?.awemeRawAd?.webUrl) {
                            webPageShown = canShowSimilar
                            resetHalfWebPage()
                        }
                    }
                    2 -> {
                        if (data?.webUrl != aweme?.awemeRawAd?.webUrl) return
                        tryShowSimilar()
                    }
                }
            }
            "ON_AD_PLAY_FUN_STATE_WIDGET_SHOW",
            "ON_INDICATION_LINK_CONVERSION_SHOW" -> {
                canShowSimilar = false
            }
        }
    }

    /**
     * Ignores both parameters and checks the current aweme instead.
     */
    override fun canShowSimilar(ad: AwemeRawAd?, isAd: Boolean?): Boolean {
        return SimilarAdvertScheduler.isEligibleForSimilar(aweme?.awemeRawAd, aweme?.isAd)
    }

    override fun tryShowSimilar() {
        if (!shouldShowSimilar()) {
            // When the gate fails, an in_advance_cancel entry is removed and reported, so each
            // entry is reported at most once.
            if (SimilarAdvertScheduler.eventLog.contains("in_advance_cancel")) {
                SimilarAdvertScheduler.eventLog.remove("in_advance_cancel")
                reportFailReason("in_advance_cancel")
            }
            return
        }
        similarAdvertView?.show()
        // Read on unselect to suppress fail reporting.
        similarAreaShown = true
        reportShow("similar_area")
    }

    private var similarAreaShown = false

    override fun setupListeners() {
        this.callback = viewListener
        // No-op item view load callback
        itemViewLoadCallback = object : SimilarAdvertView.ItemViewLoadCallback {
            override fun onAllLoaded() {}

            override fun onItemLoaded(position: Int) {}

            override fun onItemLoadFailed(position: Int) {}
        }
    }

    override val showDuration: Long
        get() {
            // Elapsed time since the last schedule, for example scheduled at 10000 ms and read at
            // 12500 ms gives 2500. It is 0 when there is no view.
            return if (similarAdvertView == null) 0L else System.currentTimeMillis() - SimilarAdvertScheduler.lastScheduleTime
        }

    override fun resetState() {
        super.resetState()
        similarAreaShown = false
        // Lifts the block set after a successful response, allowing a new request.
        SimilarAdvertScheduler.setRequestDisabled(false)
    }

    /**
     * Acts only when the area could show; it then asks other widgets to move the half web page off
     * screen and reset the intro container.
     */
    fun resetHalfWebPage() {
        if (shouldShowSimilar()) {
            dataCenter?.put("ACTION_HALF_WEB_PAGE_MOVE_OUT_OF_SCREEN", null)
            dataCenter?.put("AD_ACTION_RESET_INTRO_CONTAINER_LOCATION", null)
        }
    }

    private inner class SimilarAdvertRequestCallback : AdSimilarAdvertApi.RequestCallback {
        override fun onSuccess(data: SimilarAdResponse.SimilarAdResponseData) {
            // The request_in_air marker is cleared on success, cancel and error alike.
            clearRequestFlag()
            // A null list leaves state untouched apart from the cleared marker.
            data.awemeList?.let { awemeList ->
                updateAwemeList(awemeList)
                val originalTitle = aweme?.awemeRawAd?.recommendTitle ?: ""
                // Set before resetHalfWebPage so that its shouldShowSimilar check can pass.
                itemViewShown = true
                // Throws if dataCenter is null.
                dataCenter!!.put("ON_SIMILAR_ADVERT_DATA_RECEIVE", null)
                resetHalfWebPage()
                // Blocks further requests until resetState re-enables them.
                SimilarAdvertScheduler.setRequestDisabled(true)
                // The title is read before posting and falls back to an empty string; binding runs
                // later through AdThreadUtils.
                AdThreadUtils.post {
                    similarAdvertView?.bindData(data, originalTitle)
                    onSimilarDataBound()
                }
            }
        }

        override fun onCancel(msg: String) {
            clearRequestFlag()
        }

        /**
         * Only errors are reported as fail reasons; cancels are silent.
         */
        override fun onError(msg: String, e: Exception) {
            clearRequestFlag()
            reportFailReason(msg)
        }

        private fun clearRequestFlag() {
            if (SimilarAdvertScheduler.eventLog.contains("request_in_air")) {
                SimilarAdvertScheduler.eventLog.remove("request_in_air")
            }
        }
    }

    private val viewListener: SimilarAdvertView.SimilarAdvertCallback = ViewListener()

    private inner class ViewListener internal constructor() : SimilarAdvertView.SimilarAdvertCallback {
        // Dismissal resets state, which also re-enables requests.
        override fun onDismissed() {
            resetState()
        }

        override fun onItemsReady() {}

        override fun onItemClicked() {}

        override fun onEnterDetail() {}

        override fun onItemImageLoaded(index: Int, isLoaded: Boolean) {}

        override fun onShown() {}
    }
}
