/*
 * Puts a PreloadableWebView into PreloadManager's URL-keyed map before the page starts, then
 * checks the handover from both sides. While in use, the page's title bar holds the preloaded
 * view's web layer and the view is marked as coming from preload. Load callbacks must reach
 * observers in order. After the activity is destroyed the map entry must be gone and the mark
 * cleared. The map is shared state, so the entry has to be in place before setup runs.
 */
package com.ss.android.ugc.aweme.crossplatform

import android.content.Intent
import android.net.Uri
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformFragment
import com.ss.android.ugc.aweme.crossplatform.activity.MixActivityContainer
import com.ss.android.ugc.aweme.crossplatform.preload.PreloadManager
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.LoadObserver
import com.ss.android.ugc.aweme.crossplatform.view.PreloadableWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A cross-platform page takes over the web view preloaded for its URL, and tells load observers. */
@RunWith(RobolectricTestRunner::class)
class CrossPlatformPreloadTest {
    @Test
    fun preloadedViewIsTakenAndGivenUpAndLoadsAreObserved() {
        val url = "https://h5.example/preloaded"
        val preloaded = PreloadableWebView(RuntimeEnvironment.getApplication())
        // The key must equal the url the route carries, since the page finds its preloaded view by
        // that address.
        PreloadManager.preloadedViews[url] = preloaded
        // The activity is started directly with ACTION_VIEW rather than through MainActivity; it
        // reads the route from the intent's data.
        val controller = Robolectric.buildActivity(CrossPlatformActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("aweme://reactnative/?url=" + Uri.encode(url)))).setup()
        val fragment = CrossPlatformActivity::class.java.getDeclaredField("fragment").let { it.isAccessible = true; it.get(controller.get()) }
        val container: MixActivityContainer = (fragment as CrossPlatformFragment).container
        // assertSame requires the very same layer instance: the page reuses the preloaded view's
        // web layer.
        assertSame(preloaded.getLayer(CrossPlatformWebLayer::class.java),
            container.titleBar.getLayer(CrossPlatformWebLayer::class.java))
        assertSame(true, PreloadManager.isFromPreload(preloaded))

        val heard = mutableListOf<String>()
        container.addLoadObserver(object : LoadObserver {
            override fun onLoadStart() { heard.add("start") }
            override fun onLoadFinish() { heard.add("finish") }
        })
        val webView = preloaded.getLayer(CrossPlatformWebLayer::class.java)!!.webView
        // Calling the container's page callbacks directly with this web view must reach the
        // observer as start, then finish.
        container.onPageStarted(webView, url, null)
        container.onPageFinished(webView, url)
        assertEquals(listOf("start", "finish"), heard)

        // Tearing the activity down must give the view back: the map no longer returns it and its
        // mFromPreload flag is false.
        controller.pause().stop().destroy()
        assertNull(PreloadManager.getPreloadedView(url))
        assertFalse(preloaded.mFromPreload)
    }
}
