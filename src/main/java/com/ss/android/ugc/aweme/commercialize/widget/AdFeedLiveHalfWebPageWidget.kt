/*
 * Shows a live ad's half-screen web page card while its feed page is selected. On top of the base
 * params key, it observes page selected and unselected events. Selection builds a card through the
 * controller builder or the card factory, chosen by an experiment. It then binds the card,
 * registers on the event bus, posts a show event with a delay in milliseconds and may preload a
 * mini app. Unselection releases the card and unregisters. While the widget is registered, bus
 * events open or close the card.
 */
package com.ss.android.ugc.aweme.commercialize.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commercialize.AdCardFactory
import com.ss.android.ugc.aweme.commercialize.AdServiceLocator
import com.ss.android.ugc.aweme.commercialize.abtest.AdCardExperiment
import com.ss.android.ugc.aweme.commercialize.model.HalfWebPageShowEvent
import com.ss.android.ugc.aweme.commercialize.utils.AdCardUtils
import com.ss.android.ugc.aweme.commercialize.utils.AdUtils
import com.ss.android.ugc.aweme.commercialize.views.AdHalfWebPageContainer
import com.ss.android.ugc.aweme.commercialize.views.AdHalfWebPageMaskLayer
import com.ss.android.ugc.aweme.commercialize.views.cards.AdHalfWebPageCard
import com.ss.android.ugc.aweme.commercialize.views.cards.AdHalfWebPageController
import com.ss.android.ugc.aweme.commercialize.views.cards.HalfWebPageEvent
import com.ss.android.ugc.aweme.miniapp.ad.MicroAppUtils
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy
import com.ss.android.ugc.aweme.utils.EventBus2
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe

class AdFeedLiveHalfWebPageWidget : AbsAdFeedWidget() {

    /**
     * The container and mask layer are found in bindView and must be present before a page
     * selection can build a card.
     */
    private var container: AdHalfWebPageContainer? = null
    private var maskLayer: AdHalfWebPageMaskLayer? = null
    /**
     * card is non-null only between a page selection that built it and the following unselection.
     */
    private var card: AdHalfWebPageCard? = null

    override fun subscribeVideoParams() {
        super.subscribeVideoParams()
        // Page selection and unselection drive the card's lifetime, so both keys are observed
        // along with the params key the base class subscribes to.
        mDataCenter.observe("ad_feed_on_page_selected", this)
        mDataCenter.observe("ad_feed_on_page_unselected", this)
    }

    override fun bindView(view: View?) {
        super.bindView(view)
        // The layout is inflated into the host only when it has no children, so binding a view
        // that already has children adds no second copy.
        if (view is ViewGroup){
            if (view.childCount == 0){
                LayoutInflater.from(mContext).inflate(R.layout.half_web_page_live_ac, view, true)
            }
        }
        container = view?.findViewById(R.id.half_web_page)
        // Sets a corner radius of 8 dp, converted to pixels for the current screen density.
        container?.setRadius(UnitUtils.dp2px(8.0))
        maskLayer = view?.findViewById(R.id.mask_layer)
    }

    override fun handleEvent(event: WidgetEvent?) {
        // super applies the params key first, so aweme and fragment are current before this class
        // checks its own keys.
        super.handleEvent(event)
        when (event?.key) {
            "ad_feed_on_page_selected" -> {
                // Only card-3 ads get a card; other ads ignore page selection.
                if (AdCardUtils.hasCard3(aweme)) {
                    // Local copies let the null checks smart-cast the mutable properties; if any
                    // is missing, the selection stops with nothing bound or registered.
                    val aweme = aweme
                    val container = container
                    val maskLayer = maskLayer
                    val lifecycleOwner = fragment
                    if (aweme == null || container == null || maskLayer == null || lifecycleOwner == null) return
                    // Both branches get the same inputs, event type 2 and the fragment's child
                    // fragment manager; the experiment only picks which builder makes the card.
                    card = if (!AdCardExperiment.enableNewCardVersion()) {
                        AdHalfWebPageController.Builder()
                                .context(mContext)
                                .aweme(aweme)
                                .halfWebPageContainer(container)
                                .maskLayer(maskLayer)
                                .dataEvent(mDataCenter)
                                .eventType(2)
                                .setFragmentManager(lifecycleOwner.childFragmentManager)
                                .build() as AdHalfWebPageCard
                    } else {
                        (AdServiceLocator.get(false) as AdCardFactory)
                                .params()
                                .context(mContext)
                                .aweme(aweme)
                                .halfWebPageContainer(container)
                                .maskLayer(maskLayer)
                                .dataEvent(mDataCenter)
                                .eventType(2)
                                .setFragmentManager(lifecycleOwner.childFragmentManager)
                                .build()
                    }
                    card?.bind()
                    // Registration lets onEvent reach the card; it is undone on page unselection.
                    EventBus2.register(this)
                    // Card ads use the card's show time, button ads the raw ad's button time.
                    val showSeconds: Int? = when {
                        AdCardUtils.hasCard3(aweme) -> AdCardUtils.getCard3Struct(aweme)?.showSeconds
                        AdCardUtils.isButtonAd(aweme) -> aweme.awemeRawAd?.showButtonSeconds
                        else -> 0
                    }
                    // The seconds are turned into milliseconds, with null treated as 0: a
                    // showSeconds of 3 posts a delay of 3000 ms tagged passive_show.
                    mDataCenter.put(
                            "ACTION_HALF_WEB_PAGE_SHOW",
                            HalfWebPageShowEvent(
                                    TimeUnit.SECONDS.toMillis(
                                            (showSeconds ?: 0).toLong()
                                    ).toInt(), "passive_show"))
                    // For mini app ads, the app is preloaded as soon as the page is selected.
                    if (AdUtils.isMicroAppAd(aweme)) {
                        MiniAppServiceProxy.inst()
                                .service.preloadMiniApp(
                                MicroAppUtils.getAppId(aweme),
                                MicroAppUtils.getAppBrandType(aweme))
                    }
                }
            }
            "ad_feed_on_page_unselected" -> {
                // Releases the card and drops the reference, so later bus events find no card. The
                // widget leaves the bus only if it is registered, which a selection that returned
                // early never made it.
                if (AdCardUtils.hasCard3(aweme)) {
                    card?.release()
                    card = null
                    if (EventBus2.isRegistered(this)) {
                        EventBus2.unregister(this)
                    }
                }
            }
        }
    }

    override fun onChanged(value: WidgetEvent?) {
        handleEvent(value)
    }

    @Subscribe
    fun onEvent(event: HalfWebPageEvent?) {
        // Null events are ignored.
        event ?: return
        // Only handle events posted for this widget's context.
        if (event.contextHash != mContext.hashCode()) {
            return
        }
        // Action 1 opens the card and action 2 closes it, each passing the event's payload and
        // trigger; other actions, or a missing card, do nothing.
        when (event.action) {
            1 -> {
                card?.onOpen(event.payload, event.trigger)
            }
            2 -> {
                card?.onClose(event.payload, event.trigger)
            }
        }
    }
}
