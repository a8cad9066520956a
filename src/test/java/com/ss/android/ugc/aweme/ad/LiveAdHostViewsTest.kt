/*
 * Drives the live ad host's views under Robolectric, taking each one from the host service of
 * `LiveAdManager.get()`. Each test builds a `FragmentActivity`, creates a view through a
 * controller or holder, and then acts on it through Robolectric shadows: the WebView's clients or
 * the main looper. The card test needs three steps in order: load the page, finish it, then show
 * the card. The image and landing-page tests collect what their listeners report and compare that
 * list with the expected calls.
 */
package com.ss.android.ugc.aweme.ad

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live.LiveHostOuterService
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.ad_card.LiveAdCardController
import com.ss.android.ugc.aweme.live_ad.data.LiveAdCardInfo
import com.ss.android.ugc.aweme.live_ad.landing_page.WebErrorCallback
import com.ss.android.ugc.aweme.live_ad.landing_page.WebPageCallback
import com.ss.android.ugc.aweme.live_ad.model.LiveAdData
import com.ss.android.ugc.aweme.live_ad.ui.AnchorLoadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's views that the live SDK asks its ad host for: the ad card, the image and the landing page. */
@RunWith(RobolectricTestRunner::class)
class LiveAdHostViewsTest {
    /**
     * Searches depth-first for a WebView: returns the view itself if it is one, otherwise casts it
     * to `ViewGroup` and tries the children in order. A leaf that is not a WebView throws
     * `ClassCastException`, and `runCatching` turns that into null so the search moves to the next
     * child. If no child yields a WebView, `firstNotNullOf` throws `NoSuchElementException`; at
     * the top level that fails the test.
     */
    private fun webViewIn(view: View): WebView =
        if (view is WebView) view else (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }
            .firstNotNullOf { runCatching { webViewIn(it) }.getOrNull() }

    @Test
    fun cardLoadsItsPageAndShowsOnceItFinishes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = LiveAdCardController(activity, Bundle(), LiveAdData("https://card.example/p", 3, 5, 11, "lx"))
        // Attaches the controller's view to the activity window before it is searched and shown.
        activity.setContentView(controller.getView())
        val webView = webViewIn(controller.getView())
        assertEquals("https://card.example/p", shadowOf(webView).lastLoadedUrl)

        // Calls the client's `onPageFinished` by hand, because Robolectric's WebView does not
        // actually load pages. Per the test's name, the card shows only once this callback has
        // run.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://card.example/p")
        controller.showDelayed(View(activity), 0, 0, 5000)
        // Runs the main-looper tasks that fall due within one second of simulated time; the card
        // must be showing after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(controller.isShowing)

        LiveAdManager.get().hostService!!.liveAdCardWebViewHolder.apply {
            createView(activity)
            setStatus(2)
        }
        assertEquals(2, LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false).liveHostAdDepend.status)
    }

    @Test
    fun imageTellsWhetherItLoaded() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val listener = object : AnchorLoadListener {
            override fun onLoaded(success: Boolean) { results.add(success) }
        }
        val image = LiveAdManager.get().hostService!!.imageViewHolder
        image.createView(activity)
        // The listener is expected to be called once for each bind, before `bindView` returns. A
        // card carrying only the drawable id reports true; a card that also has a URL reports
        // false, which gives the ordered list [true, false].
        image.bindView(LiveAdCardInfo().apply { showSeconds = R.drawable.ad_tag_icon }, listener)
        image.bindView(LiveAdCardInfo().apply { url = "https://img.example/a.png"; showSeconds = R.drawable.ad_tag_icon }, listener)
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun landingPageTellsItsUrlWithEachTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LiveAdManager.get().hostService!!.liveAdLandingPageWebViewHolder
        val webView = webViewIn(page.createView(activity))
        val urls = mutableListOf<String>()
        // The page callback is registered before `bind`, so it is in place for the first title.
        page.setPageCallback(object : WebPageCallback {
            override fun onUrlChanged(view: WebView?, url: String?) { urls.add(url!!) }
        })
        // The landing page takes its URL from the bundle's "url" key; the error callbacks do
        // nothing here.
        page.bind(Bundle().apply { putString("url", "https://land.example/a") }, object : WebErrorCallback {
            override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}
            override fun onReceivedResourceError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {}
            override fun onPageFinished(webView: WebView?, url: String?) {}
        }, activity)
        // Simulates a title arriving through the chrome client. The page callback must report the
        // bound URL exactly once, not the title.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Shop")
        assertEquals(listOf("https://land.example/a"), urls)
    }
}
