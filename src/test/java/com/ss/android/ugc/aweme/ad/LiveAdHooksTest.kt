/*
 * Tests the live ad hooks and the nav bar layout helper. Logging and track calls are checked
 * through the messages ShadowLog records under AppLog's tag. The key delegate is checked by
 * calling it directly. The nav bar layout runs its posted work on an idle of the main looper. Card
 * events are posted on EventBus2 to a registered handler, which forwards matching ones to a
 * CardDataListener, and the handler is unregistered before the assertions.
 */
package com.ss.android.ugc.aweme.ad

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.adaptation.DisplayAdapterUtils
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commercialize.views.cards.CardStatusEvent
import com.ss.android.ugc.aweme.commercialize.views.cards.HalfWebPageEvent
import com.ss.android.ugc.aweme.live_ad.ad_card.CardDataListener
import com.ss.android.ugc.aweme.live_ad.ad_card.LiveAdCardData
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.live_ad.keyevent.KeyDownListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The host's live ad hooks: its logger, track listener and key delegate; and the nav bar layout task. */
@RunWith(RobolectricTestRunner::class)
class LiveAdHooksTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Reads again on each call, so the list holds every message logged under AppLog's tag so far
     * in the test.
     */
    private fun events() = ShadowLog.getLogsForTag(AppLog.TAG).map { it.msg }

    @Test
    fun logsAndTracksGoToTheEventLog() {
        AdLogger().sendLog(context, "draw_ad", "othershow", JSONObject().put("refer", "card"), "7", 3L)
        AdTrackListener().onTrackEvent("click", listOf("https://track.test/c"), 7L, "extra")
        AdTrackListener().onTrackEvent("play", listOf("https://track.test/p"), 7L, "extra")
        val events = events()
        assertTrue(events.any { it.startsWith("othershow ") && it.contains("refer=card") && it.contains("value=7") })
        // Two track calls produce a single ad_track_url event; the next assertion shows it is the
        // click.
        assertEquals(1, events.count { it.startsWith("ad_track_url ") })
        assertTrue(events.any { it.contains("url=https://track.test/c") && it.contains("label=click") })
    }

    @Test
    fun keyPressesGoToTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val delegate = KeyEventDelegate(activity, object : KeyDownListener {
            // This listener handles only the back key.
            override fun onKeyDown(keyCode: Int, event: KeyEvent?) = keyCode == KeyEvent.KEYCODE_BACK
        })
        assertTrue(delegate.onKeyDown(KeyEvent.KEYCODE_BACK, null))
        // Compared with false, so the volume key must return a plain false from the listener.
        assertEquals(false, delegate.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null))
    }

    @Test
    fun navBarLayoutHidesTheContainerAndPullsTheBottomViewUp() {
        val container = FrameLayout(context)
        val content = View(context).apply { layoutParams = FrameLayout.LayoutParams(10, 10) }
        val bottom = View(context).apply { layoutParams = LinearLayout.LayoutParams(10, 10) }
        var done = false
        DisplayAdapterUtils.layoutNavBar(container, 0, content, bottom) { done = true }
        // The layout work is posted to the main looper, so nothing changes until it is idled.
        ShadowLooper.idleMainLooper()
        // The expected height is 58 dp in pixels. The content gets that height, and the bottom
        // view moves up by the same amount through a negative top margin.
        val height = UnitUtils.dp2px(58.0)
        assertEquals(View.GONE, container.visibility)
        assertEquals(height, content.layoutParams.height)
        assertEquals(-height, (bottom.layoutParams as LinearLayout.LayoutParams).topMargin)
        assertTrue(done)
    }

    @Test
    fun cardEventsOfTheTopScreenReachTheLiveCard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val received = mutableListOf<LiveAdCardData?>()
        val handler = AdCardEventHandler(object : CardDataListener {
            override fun onDataLoaded(cardData: LiveAdCardData?) { received.add(cardData) }
        })
        EventBus2.register(handler)
        // The first event names another screen (hash code + 1) and is expected to be ignored.
        EventBus2.post(HalfWebPageEvent(activity.hashCode() + 1, 1, 300, 200))
        EventBus2.post(HalfWebPageEvent(activity.hashCode(), 1, 300, 200))
        EventBus2.post(CardStatusEvent(activity.hashCode(), 1, 4))
        // Unregistering stops later posts in other tests from reaching this handler.
        EventBus2.unregister(handler)
        // The half-page event arrives with code 2 and the card status event with code 1, in
        // posting order.
        assertEquals(listOf(2, 1), received.map { it!!.code })
        assertEquals(300, received[0]!!.extra!!.getInt("width"))
        // The card status value 4 is passed through in the extra bundle.
        assertEquals(4, received[1]!!.extra!!.getInt("card_status"))
    }
}
