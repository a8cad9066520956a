/*
 * Checks the half web page card pieces. AdHalfWebPageController sets a listener on AdCardView and
 * turns its callbacks into DataCenter keys. AdHalfWebPageControllerV2, together with
 * DownloadAdCardActionV2 bound to the EventBus2 AdCardClose event, hides the page on the first
 * close. CouponAdCardAction sets the content background from the card style. The ads for the last
 * two tests are parsed with Gson from JSON whose card_infos entry 3 gives the card_style.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards

import android.view.View
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.commercialize.event.AdCardClose
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.EventBus2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Half web page ad cards: the controller turns card callbacks into feed events; a download card closes once; a coupon card's background follows its style. */
@RunWith(RobolectricTestRunner::class)
class AdCardActionsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun dismissCollapsesOnlyACollapsibleCard() {
        val dataCenter = DataCenter()
        val seen = mutableListOf<String>()
        // One observer per key records each key in the order it is put.
        for (key in listOf("ACTION_HALF_WEB_PAGE_HIDE", "ACTION_HALF_WEB_PAGE_COLLAPSE", "ON_AD_HALF_WEB_PAGE_CLICK_COVER")) {
            dataCenter.observe(key, { seen.add(it!!.key) })
        }
        val cardView = AdCardView(context)
        // The controller is not kept; building it is enough to set cardView.listener.
        AdHalfWebPageController(cardView, dataCenter)
        // Dismiss hides the page while the card is not collapsible and collapses it once
        // setCollapsible(true) is set, so the two dismisses give two different keys.
        cardView.listener!!.onDismiss()
        cardView.setCollapsible(true)
        cardView.listener!!.onDismiss()
        cardView.listener!!.onCoverClick()
        assertEquals(listOf("ACTION_HALF_WEB_PAGE_HIDE", "ACTION_HALF_WEB_PAGE_COLLAPSE", "ON_AD_HALF_WEB_PAGE_CLICK_COVER"), seen)
    }

    @Test
    fun aDownloadCardHidesTheWebPageOnTheFirstCloseOnly() {
        val aweme = Gson().fromJson("""{"aweme_id":"1","is_ads":true,"raw_ad_data":{"creative_id":7,"card_infos":{"3":{"card_style":1}}}}""", Aweme::class.java)
        val dataCenter = DataCenter()
        var hides = 0
        dataCenter.observe("ACTION_HALF_WEB_PAGE_HIDE", { hides++ })
        // The card gets a content view before the controller and the action use it.
        val cardView = AdCardView(context).apply { setContentView(View(context)) }
        AdHalfWebPageControllerV2(cardView, dataCenter)
        val action = DownloadAdCardActionV2(context, aweme, cardView)
        action.bind()
        // Two closes are posted between bind and unbind, but the hide key fires once, and the ad
        // is marked isCardOnceClick.
        EventBus2.post(AdCardClose())
        EventBus2.post(AdCardClose())
        action.unbind()
        assertEquals(1, hides)
        assertTrue(aweme.awemeRawAd.isCardOnceClick)
    }

    @Test
    fun aCouponCardOfAnyStyleButTwoTakesTheCouponBackground() {
        // Each call parses a fresh ad with the given style and returns the content view after
        // onCardShow.
        fun content(style: Int): View {
            val aweme = Gson().fromJson("""{"aweme_id":"2","is_ads":true,"raw_ad_data":{"creative_id":8,"card_infos":{"3":{"card_style":$style}}}}""", Aweme::class.java)
            val cardView = AdCardView(context).apply { setContentView(View(context)) }
            CouponAdCardAction(context, aweme, cardView).onCardShow()
            return cardView.contentView
        }
        // Style 1 gets the coupon drawable, checked through the shadow's resource id; style 2
        // leaves no background.
        assertEquals(R.drawable.ad_coupon_card_bg, shadowOf(content(1).background).createdFromResId)
        assertNull(content(2).background)
    }
}
