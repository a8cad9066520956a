/*
 * Drives the similar-ads widget and the more-materials widget inside a Robolectric activity and
 * checks what each card shows and logs. The host helper starts the local backend, attaches the
 * widget to a fresh activity and puts an ad into the data center. The tests then move the main
 * looper forward, either by fixed spans or with idleUntil, and read the card's views and the
 * AppLog lines that ShadowLog captured. The card and item getters read whatever the last host call
 * built, so they can only be used after host.
 */
package com.ss.android.ugc.aweme.ad.similaradvert

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert.AdSimilarAdvertWidget
import com.ss.android.ugc.aweme.ad.similaradvert.multimaterialadvert.AdMultiMaterialApi
import com.ss.android.ugc.aweme.ad.similaradvert.multimaterialadvert.AdMultiMaterialWidget
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenterStore
import com.ss.android.ugc.aweme.commercialize.depend.AdSimilarDepend
import com.ss.android.ugc.aweme.commercialize.widget.AbsAdFeedWidget
import com.ss.android.ugc.aweme.commercialize.widget.AdWidgetArgs
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The card of recommended ads under a feed ad, as the feed's widget host drives its widget: the
 * ad's similar ads (or more materials) come from the local backend, the card slides in, a tap
 * opens the tapped ad, the close button hides the card; each step is logged.
 */
@RunWith(RobolectricTestRunner::class)
class SimilarAdvertWidgetTest {
    /**
     * Set by host; a second host call in the same test replaces all three, so later reads see the
     * newest widget's views.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var content: FrameLayout
    private lateinit var dataCenter: DataCenter

    /**
     * The ad's aid is built from the group and status, so host(widget, "game", 1) gives
     * "ad-game-1". Across these tests, status 1 goes with the similar-ads card and status 2 with
     * the more-materials card. The group picks which list the backend answers with.
     */
    private fun host(widget: AbsAdFeedWidget, group: String, status: Int): Aweme {
        localbackend.LocalBackend.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        content = FrameLayout(activity)
        activity.setContentView(content)
        dataCenter = DataCenter.create(DataCenterStore.of(activity), activity)
        widget.attach(activity, dataCenter, content, activity)
        val aweme = Aweme().apply {
            aid = "ad-$group-$status"
            isAd = true
            awemeRawAd = AwemeRawAd().apply {
                creativeId = 77L
                getAdStatus = status
                // With an ad time of 1000, the first test finds the card still hidden at 900 ms
                // and shown only after the full 1000 ms.
                getAdTime = 1000
                recommendExtra = group
                recommendTitle = "More like this"
            }
        }
        // The video params carry the ad and are put before the page-selected key, which is put
        // with a null value.
        dataCenter.put("ad_feed_video_params", AdWidgetArgs.DefaultArgsProvider().value.apply { this.aweme = aweme })
        dataCenter.put("ad_feed_on_page_selected", null)
        return aweme
    }

    /**
     * Polls for up to 10 s of wall time. Between polls it idles the main looper and sleeps 20 ms
     * so backend answers from other threads can arrive. The final assert makes a timeout fail the
     * test instead of returning quietly.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Assumes the widget's card view is the first child that attach added to the content frame.
     */
    private val card get() = content.getChildAt(0) as SimilarAdvertView
    private val items get() = content.findViewById<LinearLayout>(R.id.ll_similar_advert_items)
    private fun item(i: Int) = items.getChildAt(i) as SimilarAdView
    /**
     * A line matches when it starts with the label plus a space and contains every part. The space
     * keeps "othershow" from also matching "othershow_fail" lines.
     */
    private fun logged(label: String, vararg parts: String) =
        ShadowLog.getLogsForTag(AppLog.TAG).any { log -> log.msg.startsWith("$label ") && parts.all { log.msg.contains(it) } }

    @Test
    fun afterTheAdsTimeItsSimilarAdsSlideInATapOpensOneAndCloseHidesThem() {
        // The app's start set this dependency; the widget needs it before any request.
        assertTrue(SimilarAdDependencyHolder.getDependency() is AdSimilarDepend)
        val widget = AdSimilarAdvertWidget()
        host(widget, "game", 1)
        // the ad's profile page opens from its avatar: the request waits for the ad's time
        dataCenter.put("AD_ON_PROFILE_WEB_PAGE_SHOW", "click_avatar")
        // At 900 ms of the 1000 ms ad time the card must still be gone. The next 100 ms reaches
        // the ad time, and then idleUntil waits for the backend's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(View.GONE, card.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil { card.visibility == View.VISIBLE }

        assertEquals("More like this", content.findViewById<android.widget.TextView>(R.id.dtv_similar_advert_title).text.toString())
        // The three cover texts come back in the backend's order, one per item view.
        assertEquals(listOf("Castle defense", "Puzzle quest", "Kart racing"), (0 until items.childCount).map {
            item(it).findViewById<android.widget.TextView>(R.id.similar_ad_cover_text).text.toString()
        })
        // The card's own show line is checked at once, before the items have animated in.
        assertTrue(logged("othershow", "refer=similar_area", "click_source=photo"))
        // 700 ms lets the items' entry animation finish, so each item ends visible at translationY
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue((0..2).all { item(it).visibility == View.VISIBLE && item(it).translationY == 0F })
        // Item show lines carry the item's ad id; 9103 belongs to the third item, given that the
        // second opens detail 9102.
        assertTrue(logged("othershow", "refer=similar_ads", "value=9103"))

        item(1).performClick()
        // Only the part before the query string is compared, so extra parameters on the detail
        // link do not matter.
        assertEquals("aweme://aweme/detail/9102", shadowOf(activity).nextStartedActivity.data.toString().substringBefore('?'))
        assertTrue(logged("otherclick", "refer=similar_ads", "value=9102"))

        content.findViewById<View>(R.id.iv_similar_advert_close).performClick()
        // 300 ms covers the card's hide animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, card.visibility)
        // closed for this ad: the answer of a later request does not bring it back
        widget.tryShowSimilar()
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun aGroupWithTooFewSimilarAdsShowsNoCardAndLogsWhy() {
        // Group "car" has too few similar ads for this card.
        host(AdSimilarAdvertWidget(), "car", 1)
        dataCenter.put("AD_ON_PROFILE_WEB_PAGE_SHOW", "slide")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The reason reads as 2 ads found against a minimum of 3. Value 77 is the creativeId that
        // host gives the ad.
        idleUntil { logged("othershow_fail", "fail_reason=count_2_less_than_3", "value=77") }
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun theCardTellsAllLoadedOnceEveryItemHasAnsweredEvenWithoutACover() {
        val widget = AdMultiMaterialWidget()
        host(widget, "car", 2)
        var allLoaded = false
        // The callback is set before the request so that onAllLoaded cannot fire unseen.
        card.itemViewLoadCallback = object : SimilarAdvertView.ItemViewLoadCallback {
            override fun onItemLoaded(index: Int) {}
            override fun onItemLoadFailed(index: Int) {}
            override fun onAllLoaded() { allLoaded = true }
        }
        // The request goes through the API directly with the widget's own callback, not through
        // the ad-time wait.
        AdMultiMaterialApi.requestMaterials("car", widget.AdvertCallback())
        idleUntil { allLoaded }
    }

    @Test
    fun moreMaterialsShowInTheirOwnStyleOnlyForAnAdThatAsksForThem() {
        val widget = AdMultiMaterialWidget()
        host(widget, "car", 2)
        AdMultiMaterialApi.requestMaterials("car", widget.AdvertCallback())
        idleUntil { card.visibility == View.VISIBLE }
        // The more-materials card shows with 2 items, the same "car" list that was too short for
        // the similar-ads card.
        assertEquals(2, items.childCount)
        val title = item(0).findViewById<android.widget.TextView>(R.id.multi_material_icon_title)
        assertEquals("City hatchback", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
        // This style shows the icon title and hides the cover text that the similar-ads items use.
        assertEquals(View.GONE, item(0).findViewById<View>(R.id.similar_ad_cover_text).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(logged("othershow", "refer=additional_ads", "value=9202"))

        // an ad that asks for similar ads gets no more-materials card
        val other = AdMultiMaterialWidget()
        // This host call replaces the activity and content, so card now reads the second widget's
        // view.
        host(other, "car", 1)
        AdMultiMaterialApi.requestMaterials("car", other.AdvertCallback())
        // The flag marks that the answer was handled; one more idle flushes posted work before the
        // card is checked.
        idleUntil { other.itemViewShown }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, card.visibility)
    }
}
