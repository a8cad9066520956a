package com.ss.android.ugc.aweme.ad.similaradvert

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.ad.similaradvert.multimaterialadvert.MultiMaterialGate
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.commercialize.widget.AbsAdFeedWidget
import com.ss.android.ugc.aweme.commercialize.widget.AdWidgetArgs
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.commercialize.base_runtime.applog.AdLog

/**
 * The base of the feed ad widgets that show a card of recommended ads under the ad (similar ads,
 * more materials): it puts a [SimilarAdvertView] at the bottom of the widget's view, keeps the
 * received ads by their index on the card, shows the card once its data is bound and logs each
 * card's show and why a card could not show.
 */
abstract class AbsSimilarTypeWidget : AbsAdFeedWidget() {
    var similarAdvertView: SimilarAdvertView? = null

    /** Set once the card's ads arrived; cleared by [resetState]. */
    var itemViewShown = false

    /** The user closed this ad's card: it does not show again for the ad. */
    var isDismissed = false

    /** The card's ads arrived but the card is not showing yet. */
    val isPending: Boolean
        get() = itemViewShown && !ViewUtils.isVisible(similarAdvertView)

    /** The ads on the card by their index. */
    val awemeMap = SparseArray<Aweme>()

    /** Hears the card's shows, taps and close. */
    var callback: SimilarAdvertView.SimilarAdvertCallback? = null

    /** Hears the cards' cover loads. */
    var itemViewLoadCallback: SimilarAdvertView.ItemViewLoadCallback? = null

    /** How long the card has been showing, in ms (0 while it is hidden). */
    open val showDuration: Long
        get() {
            val start = similarAdvertView?.showStartTime ?: 0L
            return if (start == 0L) 0L else System.currentTimeMillis() - start
        }

    override fun onCreate() {
        super.onCreate()
        setupListeners()
        observeEvents()
    }

    override fun bindView(view: View?) {
        val container = view as? ViewGroup
        if (container != null && similarAdvertView == null) {
            similarAdvertView = SimilarAdvertView(container.context).also {
                it.visibility = View.GONE
                it.callback = CardListener()
                it.itemViewLoadCallback = itemViewLoadCallback
                container.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
            }
        }
        super.bindView(view)
    }

    /** A new ad: its card starts over. */
    override fun applyParams(args: AdWidgetArgs) {
        super.applyParams(args)
        similarAdvertView?.adStatus = aweme?.awemeRawAd?.getGetAdStatus() ?: 0
        isDismissed = false
        resetState()
    }

    /** Sets [callback] and [itemViewLoadCallback]; called when the widget is created. */
    open fun setupListeners() {}

    /** Observes the data center's keys that the widget handles; called when the widget is created. */
    open fun observeEvents() {}

    /** Whether the ad may show this kind of card; by default, the more-materials one. */
    open fun canShowSimilar(ad: AwemeRawAd?, isAd: Boolean?): Boolean =
        MultiMaterialGate.isEligibleForMultiMaterial(ad, isAd)

    /** Shows the card when its ads arrived, it was not closed and the ad may show it. */
    open fun tryShowSimilar() {
        if (!itemViewShown || isDismissed || ViewUtils.isVisible(similarAdvertView)) return
        if (!canShowSimilar(aweme?.awemeRawAd, aweme?.isAd)) return
        similarAdvertView?.show()
    }

    /** The card's ads are bound to the view: it shows if it may. */
    fun onSimilarDataBound() {
        tryShowSimilar()
    }

    /** Keeps the received ads by their index on the card (null ones take no place). */
    fun updateAwemeList(list: List<Aweme?>) {
        awemeMap.clear()
        list.filterNotNull().forEachIndexed { index, item -> awemeMap.put(index, item) }
    }

    /** Logs the show of the card at index. */
    open fun reportSimilarShow(index: Int, refer: String) {
        val item = awemeMap.get(index) ?: return
        AdLog.get().tag("draw_ad").label("othershow").refer(refer).rawAd(item.awemeRawAd).send()
    }

    /** Logs why the ad's card did not show. */
    fun reportFailReason(reason: String) {
        AdLog.get().tag("draw_ad").label("othershow_fail").extParams(mapOf("fail_reason" to reason))
            .rawAd(aweme?.awemeRawAd).send()
    }

    /** Forgets the received ads and hides the card. */
    open fun resetState() {
        itemViewShown = false
        similarAdvertView?.hide()
    }

    /** The card's own events: each card that slid in logs its show, a close keeps it closed. */
    private inner class CardListener : SimilarAdvertView.SimilarAdvertCallback {
        override fun onEnterDetail() {
            callback?.onEnterDetail()
        }

        override fun onItemClicked() {
            callback?.onItemClicked()
        }

        override fun onItemImageLoaded(index: Int, isLoaded: Boolean) {
            reportSimilarShow(index, if (similarAdvertView?.adStatus == 2) "additional_ads" else "similar_ads")
            callback?.onItemImageLoaded(index, isLoaded)
        }

        override fun onDismissed() {
            isDismissed = true
            callback?.onDismissed()
        }

        override fun onShown() {
            callback?.onShown()
        }

        override fun onItemsReady() {
            callback?.onItemsReady()
        }
    }
}
