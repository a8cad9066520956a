/*
 * Checks that the landing page presenter shows a dialog fragment through the activity's fragment
 * manager. The test registers a state listener on the notifier's shared list, then shows the
 * presenter with a room id, URL and title. Idling the main looper lets the fragment transaction
 * commit. The test then expects exactly one landing-page dialog fragment, showing the title with a
 * web view, and a first reported state of 1. The finally block removes the listener so the shared
 * list does not keep it for later tests.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.livehostapi.business.depend.livead.IntCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A live ad's landing page opens as a bottom sheet over the room, titled, with the host's web view. */
@RunWith(RobolectricTestRunner::class)
class LiveAdLandingPagePresenterTest {
    @Test
    fun landingPageSheetShowsTitledWithTheHostWebView() {
        val states = mutableListOf<Int>()
        val listener = object : IntCallback {
            override fun onValue(value: Int) {
                states.add(value)
            }
        }
        LiveAdLandingPageNotifier.listeners.add(listener)
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            LiveAdLandingPagePresenter(activity, Bundle().apply {
                putLong("room_id", 77L)
                putString("url", "https://ad.example/landing")
                putString("title", "Spring sale")
            }, activity.supportFragmentManager).show()
            shadowOf(Looper.getMainLooper()).idle()

            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveAdLandingPageDialogFragment>().single()
            assertTrue(fragment.dialog!!.isShowing)
            assertEquals("Spring sale", fragment.titleView.text.toString())
            assertTrue(fragment.webView != null)
            assertEquals(1, states.first())
        } finally {
            LiveAdLandingPageNotifier.listeners.remove(listener)
        }
    }
}
