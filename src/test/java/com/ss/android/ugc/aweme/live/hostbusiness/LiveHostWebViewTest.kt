/*
 * Checks the host web view that the host API makes for a fragment activity. The test installs a
 * listener, then initializes the view with a bundle whose url key names the page and expects that
 * URL to be loaded. It drives the view's client by hand through start, finish and error, and each
 * event must reach the listener in that order with its URL, and with the error code for the error.
 * Pausing the activity must then pause the web view, so the host view follows the activity's
 * lifecycle.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.livehostapi.HostApi
import com.bytedance.android.livehostapi.foundation.b.WebViewCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live SDK's pages get the host's web view: it loads the page's URL and reports its loads. */
@RunWith(RobolectricTestRunner::class)
class LiveHostWebViewTest {
    @Test
    fun hostWebViewLoadsTheLivePageAndReportsItsLoads() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The host web view factory is a nullable function-typed property. The double bang
        // requires the host to supply one, and calling it with the activity yields the view
        // wrapper.
        val hostWebView = HostApi.get().hostWebView!!(controller.get())
        val seen = mutableListOf<String>()
        hostWebView.setWebViewListener(object : WebViewCallback {
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                seen.add("error $errorCode $failingUrl")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                seen.add("finished $url")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                seen.add("started $url")
            }
        })
        hostWebView.init(Bundle().apply { putString("url", "https://live.example/rank") })

        val webView = hostWebView.getWebView()
        assertEquals("https://live.example/rank", shadowOf(webView).lastLoadedUrl)
        // Robolectric loads no real pages, so the callbacks are fired directly on the client the
        // host view installed. That client has to pass them on to the listener.
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://live.example/rank", null)
        client.onPageFinished(webView, "https://live.example/rank")
        client.onReceivedError(webView, -2, "offline", "https://live.example/rank")
        assertEquals(listOf("started https://live.example/rank", "finished https://live.example/rank",
            "error -2 https://live.example/rank"), seen)

        // The activity's pause reaches the page's web view
        controller.pause()
        assertEquals(true, shadowOf(webView).wasOnPauseCalled())
    }
}
