/*
 * Drives AdWebCardPresenter through one card cycle on a real activity, with a recording feed cell
 * and a web view inside the card container. The ad holds slot "5" with a URL and a preload lead of
 * 3000. Before the page loads, tryShow fails and logs a load timeout. After the preload runs,
 * loadStatus reaches 2. Showing also needs the page's ready event for card 5 through EventBus2,
 * after which the container becomes visible, the cell is covered and a delayed show log goes out.
 * An AdEvent for the same aweme then uncovers the cell at once and hides the container after a
 * delay.
 */
package com.ss.android.ugc.aweme.commercialize.feed.adcard

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.module.base.CommonBizWebView
import com.ss.android.ugc.aweme.commercialize.event.AdEvent
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.commercialize.views.cards.AdCardStatusEvent
import com.ss.android.ugc.aweme.feed.adapter.IFeedViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.CardStruct
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.utils.EventBus2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feed ad's end-of-video web card (card 5), as the feed ad's cell drives it: its page loads
 * near the video's end; it shows only once loaded and reported ready by the page, and any ad event
 * hides it again.
 */
@RunWith(RobolectricTestRunner::class)
class AdWebCardPresenterTest {
    /**
     * Records the last setAdShowing value so the test can see whether the card covers the cell. It
     * has no video view.
     */
    private class Cell : IFeedViewHolder {
        var covered = false
        override val videoView: IFeedViewHolder.VideoView? = null
        override fun setAdShowing(showing: Boolean) {
            covered = showing
        }
    }

    @Test
    fun cardShowsOnceLoadedAndReadyAndHidesOnAnAdEvent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        // The container carries the id the card is shown in and starts INVISIBLE, so the VISIBLE
        // check later shows the presenter changed it.
        val container = FrameLayout(activity).apply { id = R.id.ad_web_card_container; visibility = View.INVISIBLE }
        root.addView(container)
        activity.setContentView(root)
        val cell = Cell()
        val presenter = AdWebCardPresenter(root, activity, cell, FeedAdContext())
        presenter.aweme = Aweme().apply {
            aid = "ad5"
            isAd = true
            awemeRawAd = AwemeRawAd().apply {
                creativeId = 55L
                // Slot "5" with type 13 and a non-empty URL is the shape AdCardUtils.hasCard5Url
                // accepts in AdCardUtilsTest.
                cardInfos = mutableMapOf("5" to CardStruct().apply {
                    cardType = 13
                    cardUrl = "https://example.com/card5"
                    cardData = "{\"style_type\":10}"
                    preloadBeforeVideoEnd = 3000
                })
            }
        }
        // The web view's container view goes inside the card container, so showing the card shows
        // the page.
        presenter.webView = CommonBizWebView(activity).also { container.addView(it.containerView) }
        // Registering lets the posted AdCardStatusEvent and AdEvent reach the presenter. It is
        // unregistered at the end so later tests do not feed it events.
        EventBus2.register(presenter)

        // not loaded yet: the card stays hidden and the failure is logged
        assertFalse(presenter.tryShow())
        // A failed show still logs an othershow_fail event, with load_timeout as its reason.
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("othershow_fail ") && it.contains("load_timeout") })

        // Runs the preload directly on the presenter's handler instead of waiting for the video to
        // approach its end. Idling the looper completes it, giving loadStatus 2.
        presenter.handler.post(presenter.preloadRunnable)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, presenter.loadStatus)
        // loaded, but the page has not said it is ready
        assertFalse(presenter.tryShow())
        // A ready status for card 4 does not count; only the one for card 5 below lets tryShow
        // succeed.
        EventBus2.post(AdCardStatusEvent(4, 1))
        assertFalse(presenter.tryShow())
        EventBus2.post(AdCardStatusEvent(5, 1))
        assertTrue(presenter.tryShow())
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(cell.covered)
        // The show log is sent after a delay, so the looper is advanced 250 ms before the log is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertTrue(SearchTestSupport.loggedEvents().lines().any { it.startsWith("othershow ") && it.contains("landingpage") })

        // The cell is uncovered as soon as the event arrives, but the container turns INVISIBLE
        // only after the looper advances another 250 ms.
        EventBus2.post(AdEvent(presenter.aweme, 0))
        assertFalse(cell.covered)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(View.INVISIBLE, container.visibility)
        EventBus2.unregister(presenter)
    }
}
