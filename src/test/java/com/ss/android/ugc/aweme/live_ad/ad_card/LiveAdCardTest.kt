/*
 * Tests the live ad card controller over a recording card view. A helper swaps the live ad
 * manager's host for a delegate that returns the recording view, builds a controller for an
 * activity with card data, and sets the controller's view as the activity's content. Teardown puts
 * the original host back. The first test shows that a show request before data arrives logs
 * othershow_fail, while one after data arrives makes the card visible and logs othershow. The
 * second test checks that a 2000 ms delay is honored and that asking again keeps the card shown.
 */
package com.ss.android.ugc.aweme.live_ad.ad_card

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.live_ad.LiveAdHostService
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.landing_page.WebErrorCallback
import com.ss.android.ugc.aweme.live_ad.model.LiveAdData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The live SDK's ad card: it fails to show until its page has data, then shows around its anchor.
 * A recording view stands in for the host's card web view here.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAdCardTest {
    /**
     * Read when the test instance is built, before any test replaces it, so teardown can restore
     * the host the app set.
     */
    private val appHost = LiveAdManager.get().host

    @After
    fun tearDown() {
        LiveAdManager.get().host = appHost
    }

    /**
     * Records the URL bound from the bundle and the data listener the controller registers, so the
     * test can check the loaded URL and fire the data-loaded event itself. Its other card calls
     * are ignored.
     */
    private class RecordingCardView : LiveAdCardView {
        var dataListener: CardDataListener? = null
        var url: String? = null
        override fun createView(context: Context?): View? = View(context)
        override fun bind(bundle: Bundle?, errorCallback: WebErrorCallback?, lifecycleOwner: LifecycleOwner?) {
            url = bundle?.getString("url")
        }
        override fun setListener(listener: CardDataListener?) { dataListener = listener }
        override fun removeListener(listener: CardDataListener?) {}
        override fun sendEvent(eventName: Int, jsonObject: JSONObject) {}
        override fun setStatus(status: Int) {}
        override fun sendLog(eventName: String?, errorCode: String?) {}
        override fun setCardTitle(title: String?) {}
    }

    /** A card over the recording view, its view in an activity's layout as the live room puts it. */
    private fun cardOnScreen(cardView: RecordingCardView): LiveAdCardController {
        val host = appHost!!
        // Kotlin class delegation forwards every host member to the app's host except the card
        // view holder, which returns the recording view.
        LiveAdManager.get().host = object : LiveAdHostService by host {
            override val liveAdCardWebViewHolder: LiveAdCardView get() = cardView
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = LiveAdCardController(activity, Bundle(), LiveAdData("https://card", 3, 5, 11, "lx"))
        activity.setContentView(controller.getView())
        return controller
    }

    @Test
    fun showsOnlyOnceItsPageHasData() {
        val cardView = RecordingCardView()
        val controller = cardOnScreen(cardView)
        assertEquals("https://card", cardView.url)
        assertEquals(3000L, controller.loadTimeoutMillis)
        val anchor = View(controller.activity)

        ShadowLog.clear()
        // No data has loaded yet, so this zero-delay show request fails and logs the failure event
        // once the looper runs.
        controller.showDelayed(anchor, 0, 0, 5000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("AppLog").toString().contains("othershow_fail"))

        // Firing the listener the controller registered marks the page as having data; a null
        // payload is enough.
        cardView.dataListener!!.onDataLoaded(null)
        controller.showDelayed(anchor, 0, 0, 5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(controller.isShowing)
        assertEquals(View.VISIBLE, controller.getView().visibility)
        assertTrue(ShadowLog.getLogsForTag("AppLog").toString().contains("othershow "))
    }

    @Test
    fun showsAfterItsDelayAndStaysShownWhenAskedAgain() {
        val cardView = RecordingCardView()
        val controller = cardOnScreen(cardView)
        val anchor = View(controller.activity)
        cardView.dataListener!!.onDataLoaded(null)

        controller.showDelayed(anchor, 2000, 0, 5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second into the 2000 ms delay the card is still hidden; after two more seconds the
        // delay has passed and it shows.
        assertFalse(controller.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(controller.isShowing)

        // A second request while the card is shown must not hide it.
        controller.showDelayed(anchor, 0, 0, 5000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(controller.isShowing)
    }
}
