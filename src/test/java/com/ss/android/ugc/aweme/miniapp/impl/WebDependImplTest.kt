/*
 * Checks the web depend that the mini-app runtime gets through InitBuilder. The first test gets a
 * web view from the depend, attaches an IWebChromeStatus and loads a URL. It then reaches the
 * inner WebView through the CrossPlatformWebView's CrossPlatformWebLayer, both to confirm the load
 * and to fire a progress event back through the chrome client. The second test builds ad web
 * bundles directly from WebDependImpl and checks which keys appear.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.ss.android.minigame_api.plugin.InitBuilder
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebChromeStatus
import com.ss.android.ugc.aweme.miniapp_api.model.AdInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mini-app runtime's web depend: the ad web bundle and a web view whose chrome events reach the mini app. */
@RunWith(RobolectricTestRunner::class)
class WebDependImplTest {
    @Test
    fun miniAppWebViewLoadsAndForwardsChromeEvents() {
        val depend = InitBuilder.mWebDepend!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The Bundle is empty and the last argument is null. The result is asserted non-null with
        // !!, so a null web view fails the test at once.
        val webView = depend.getWebView(activity, Bundle(), activity, null)!!
        val seenProgress = mutableListOf<Int>()
        webView.setWebChromeStatus(object : IWebChromeStatus {
            override fun onProgressChanged(webView: WebView?, progress: Int) {
                seenProgress.add(progress)
            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            }

            override fun onHideCustomView() {
            }
        })
        webView.loadUrl("https://mp.example/page")
        // The unwrapping works by casts, so this assumes getView returns a CrossPlatformWebView
        // that holds a CrossPlatformWebLayer.
        val inner = (webView.getView() as CrossPlatformWebView).getLayer(CrossPlatformWebLayer::class.java).webView
        assertEquals("https://mp.example/page", shadowOf(inner).lastLoadedUrl)
        // Invoking the registered chrome client directly with 60 must reach the listener
        // unchanged, which gives exactly the list [60].
        shadowOf(inner).webChromeClient.onProgressChanged(inner, 60)
        assertEquals(listOf(60), seenProgress)
    }

    @Test
    fun adBundleCarriesDownloadKeysOnlyWithADownloadUrl() {
        val depend = WebDependImpl()
        // A null AdInfo yields a null bundle, not an empty one.
        assertNull(depend.getCommonAdWebBundle(null))
        val plain = depend.getCommonAdWebBundle(AdInfo().apply { creativeId = 42L; logExtra = "x" })!!
        assertEquals("42", plain.getString("aweme_creative_id"))
        // Without a downloadUrl the app-ad flag key is absent altogether rather than set to false.
        // With a downloadUrl, as for creative 7 below, the flag is true.
        assertFalse(plain.containsKey("bundle_is_from_app_ad"))
        val app = depend.getCommonAdWebBundle(AdInfo().apply { creativeId = 7L; downloadUrl = "https://d.example/a.apk" })!!
        assertEquals(true, app.getBoolean("bundle_is_from_app_ad"))
    }
}
