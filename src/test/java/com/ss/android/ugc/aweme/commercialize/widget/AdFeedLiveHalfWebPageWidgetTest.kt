/*
 * Drives AdFeedLiveHalfWebPageWidget through its DataCenter as the feed's host does: attach, then
 * ad_feed_video_params with the ad and its fragment, then ad_feed_on_page_selected. With a card 3
 * entry, the widget adds the card page to the half_web_page container, hidden, and shows it once
 * the card's showSeconds have passed. While selected it listens on EventBus2 for a
 * HalfWebPageEvent carrying the activity's hash code: action 2 hides the page, action 1 shows the
 * mask_layer, and a tap on the mask hides both. ad_feed_on_page_unselected empties the container
 * and unregisters the widget. Without card 3 nothing is built or registered.
 */
package com.ss.android.ugc.aweme.commercialize.widget

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenterStore
import com.ss.android.ugc.aweme.commercialize.views.AdHalfWebPageContainer
import com.ss.android.ugc.aweme.commercialize.views.cards.HalfWebPageEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.CardStruct
import com.ss.android.ugc.aweme.utils.EventBus2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feed live ad's half web page widget, as the feed's widget host drives it: on its page's
 * selection it builds the card 3 page, which shows after the card's seconds; the page's events
 * open and close it, a tap on the mask hides it, and leaving the page releases it.
 */
@RunWith(RobolectricTestRunner::class)
class AdFeedLiveHalfWebPageWidgetTest {
    @Test
    fun cardShowsAfterItsSecondsOpensClosesAndIsReleased() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // A headless fragment under the tag feed; the widget receives it only through the params.
        activity.supportFragmentManager.beginTransaction().add(fragment, "feed").commitNow()
        val content = FrameLayout(activity)
        activity.setContentView(content)
        val dataCenter = DataCenter.create(DataCenterStore.of(activity), activity)
        val widget = AdFeedLiveHalfWebPageWidget()
        widget.attach(activity, dataCenter, content, activity)
        val aweme = Aweme().apply {
            aid = "ad3"
            isAd = true
            awemeRawAd = AwemeRawAd().apply {
                cardInfos = mutableMapOf("3" to CardStruct().apply {
                    cardUrl = "https://example.com/card3"
                    showSeconds = 3
                })
            }
        }
        // The default args are filled in place with the ad and the fragment before being put.
        dataCenter.put("ad_feed_video_params", AdWidgetArgs.DefaultArgsProvider().value.apply {
            this.aweme = aweme
            this.fragment = fragment
        })
        // Selection carries no value; the key alone starts the build.
        dataCenter.put("ad_feed_on_page_selected", null)

        val page = content.findViewById<AdHalfWebPageContainer>(R.id.half_web_page)
        val mask = content.findViewById<View>(R.id.mask_layer)
        // One child is built at once but stays GONE.
        assertEquals(1, page.childCount)
        assertEquals(View.GONE, page.visibility)
        // At 2900 ms, short of the 3 s showSeconds, the page is still GONE; 200 ms later, past
        // 3000, it is VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(View.GONE, page.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.VISIBLE, page.visibility)

        // another screen's event is not this widget's
        EventBus2.post(HalfWebPageEvent(activity.hashCode() + 1, action = 2))
        assertEquals(View.VISIBLE, page.visibility)
        // Action 2 with this activity's hash code hides the page.
        EventBus2.post(HalfWebPageEvent(activity.hashCode(), action = 2))
        assertEquals(View.GONE, page.visibility)
        // Action 1 shows the mask; tapping the mask hides both the mask and the page.
        EventBus2.post(HalfWebPageEvent(activity.hashCode(), action = 1))
        assertEquals(View.VISIBLE, mask.visibility)
        mask.performClick()
        assertEquals(View.GONE, page.visibility)
        assertEquals(View.GONE, mask.visibility)

        // Unselecting removes the card view and unregisters the widget from EventBus2.
        dataCenter.put("ad_feed_on_page_unselected", null)
        assertEquals(0, page.childCount)
        assertFalse(EventBus2.isRegistered(widget))
    }

    @Test
    fun anAdWithoutCard3BuildsNoCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = FrameLayout(activity)
        activity.setContentView(content)
        val dataCenter = DataCenter.create(DataCenterStore.of(activity), activity)
        val widget = AdFeedLiveHalfWebPageWidget()
        widget.attach(activity, dataCenter, content, activity)
        dataCenter.put("ad_feed_video_params", AdWidgetArgs.DefaultArgsProvider().value.apply {
            // A raw ad with no card infos has no card 3 entry.
            aweme = Aweme().apply { awemeRawAd = AwemeRawAd() }
        })
        // Selection alone then builds nothing and leaves the widget off EventBus2.
        dataCenter.put("ad_feed_on_page_selected", null)
        assertEquals(0, content.findViewById<AdHalfWebPageContainer>(R.id.half_web_page).childCount)
        assertFalse(EventBus2.isRegistered(widget))
    }
}
