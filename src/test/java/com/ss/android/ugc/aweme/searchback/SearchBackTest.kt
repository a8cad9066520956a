/*
 * Exercises SearchVideoListRegistry, which passes a return from a search video list to its
 * listeners. A web page opened by route hears one backFromSearchVideoList call carrying the
 * video's city, tab and collection ids. A video with no city id sends nothing but still ends the
 * wait. A mix video screen reports its video and previous page when it finishes. A card screen
 * opened by route is also checked to drop its template when it is destroyed.
 */
package com.ss.android.ugc.aweme.searchback

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.bytedance.sdk.bdlynx.R
import com.bytedance.sdk.bdlynx.container.BDLynxActivity
import com.bytedance.sdk.bdlynx.view.BDLynxView
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformFragment
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoListRegistry
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchBackTest {
    /**
     * Launches MainActivity with the route as its data and returns the intent it started, which
     * the shadow gives as null when nothing was started.
     */
    private fun next(route: String): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get()
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Opens the web screen for an encoded page url and reads its private fragment field by
     * reflection. It then walks to the web layer's WebView, whose shadow records the script
     * evaluated on it.
     */
    private fun openPage(): WebView {
        val screen = Robolectric.buildActivity(CrossPlatformActivity::class.java,
            next("aweme://reactnative/?url=" + Uri.encode("https://h5.example/city"))).setup().get()
        val fragment = CrossPlatformActivity::class.java.getDeclaredField("fragment").let { it.isAccessible = true; it.get(screen) }
        return (fragment as CrossPlatformFragment).container.titleBar.getLayer(CrossPlatformWebLayer::class.java).webView
    }

    /**
     * Only the city id varies; tab t2 and collection c3 fill the rest of city_info.
     */
    private fun aweme(city: String?) = Aweme().apply { cityId = city; tabId = "t2"; collectionId = "c3" }

    @Test
    fun theWebPageHearsOnceOfTheReturnFromASearchVideoList() {
        val web = openPage()
        SearchVideoListRegistry.registry.notifyBackFromSearch(aweme("c1"), "back", "search")
        assertEquals("backFromSearchVideoList({\"city_info\":{\"city_id\":\"c1\",\"tab_id\":\"t2\",\"collection_id\":\"c3\"}})",
            shadowOf(web).lastEvaluatedJavascript)
        // The page heard once: a later return sends nothing.
        web.evaluateJavascript("x()", null)
        // If this return sent a script, x() would no longer be the last one evaluated.
        SearchVideoListRegistry.registry.notifyBackFromSearch(aweme("c9"), "back", "search")
        assertEquals("x()", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun aVideoWithoutItsCityIdsSendsNothingButStillEndsTheWait() {
        val web = openPage()
        // The null city sends nothing, and because it ends the wait, the later valid return sends
        // nothing either.
        SearchVideoListRegistry.registry.notifyBackFromSearch(aweme(null), "back", "search")
        SearchVideoListRegistry.registry.notifyBackFromSearch(aweme("c1"), "back", "search")
        assertNull(shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun leavingAMixsVideoListTellsTheWaitingPagesTheVideoLastShown() {
        // The mix screen loads its videos from the local backend, which is started on a free port
        // unless a host is already set.
        com.ss.android.ugc.aweme.search.SearchTestSupport.startBackend()
        var heard: String? = null
        SearchVideoListRegistry.registry.addListener(object : com.ss.android.ugc.aweme.discover.ui.search.SearchVideoBackListener {
            override fun notifyBackFromSearch(aweme: Aweme, state: String, enterFrom: String) {
                heard = aweme.aid + " " + enterFrom
            }
        })
        // Id 8004 and previous page compilation_detail are the values the listener should report;
        // the mix id is m1.
        val page = Robolectric.buildActivity(com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity::class.java,
            Intent().putExtra("id", "8004").putExtra("previous_page", "compilation_detail")
                .putExtra("mix_video_list_params", com.ss.android.ugc.aweme.mix.videodetail.MixDetailParams().setMixInfo(com.ss.android.ugc.aweme.feed.model.MixStruct().apply { mixId = "m1" }))).setup().get()
        // The list loads off the main thread, so the looper runs until its three videos are in.
        com.ss.android.ugc.aweme.search.SearchTestSupport.await { page.adapter.itemCount == 3 }
        page.finish()
        // finish reports right away, with the previous page passed as enterFrom.
        assertEquals("8004 compilation_detail", heard)
    }

    @Test
    fun aLynxCardIsReleasedWhenItsScreenCloses() {
        // The card route points at a script written to the app's files dir.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "card.js").apply { writeText("card()") }
        val controller = Robolectric.buildActivity(BDLynxActivity::class.java,
            next("aweme://bdlynx/card?uri=" + Uri.encode("sslocal://lynx?" + file.path))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val view = controller.get().findViewById<BDLynxView>(R.id.lynx_view)
        assertNotNull(view.lynxView.template)
        // Destroying the screen clears both the template and its url on the inner view.
        controller.pause().stop().destroy()
        assertNull(view.lynxView.template)
        assertNull(view.lynxView.templateUrl)
    }
}
