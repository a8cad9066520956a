/*
 * Drives AnchorLightWebPageWidget through its DataCenter. After attach, ad_feed_video_params
 * brings an ad with a group id, creative 42 and an anchor. init_anchor_light_web_page then makes
 * the widget build an AdBottomSheetView, found later through lightWebPageViewFactory. The sheet's
 * WebView, inside its CrossPlatformWebLayer module, loads the anchor page with data, group_id and
 * anchor_id added as query parameters. Showing the sheet runs the page's dialogPopUp script and
 * logs detail_show; back or a closeLightLandingPage bridge event hides it. Release blanks the page
 * and drops the sheet, and back with the sheet hidden finishes the activity.
 */
package com.ss.android.ugc.aweme.commercialize.widget

import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ss.android.sdk.webview.JsBridgeWebView
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenterStore
import com.ss.android.ugc.aweme.commercialize.event.AdJsBridgeEvent
import com.ss.android.ugc.aweme.commercialize.views.AdBottomSheetView
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.feed.model.AnchorInfo
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The light landing page of a video's anchor, as the feed's widget host drives its widget: init
 * puts the anchor's page (served by the local backend) in a bottom sheet over the screen; shown, it
 * tells the page and logs the show; back, the page's closeLightLandingPage call and release close it.
 */
@RunWith(RobolectricTestRunner::class)
class AnchorLightWebPageWidgetTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val dataCenter = DataCenter.create(DataCenterStore.of(activity), activity)
    private val pageUrl = Api.BASE_URL + "/download/bridge_page.html"

    /**
     * Each call adds its own headless fragment and content view, attaches a fresh widget, then
     * puts the params and the init key in that order.
     */
    private fun attach(openUrl: String?) {
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "feed").commitNow()
        val content = FrameLayout(activity)
        activity.setContentView(content)
        AnchorLightWebPageWidget().attach(activity, dataCenter, content, activity)
        val aweme = Aweme().apply {
            groupId = "g1"
            awemeRawAd = AwemeRawAd().apply { creativeId = 42L }
            anchorInfo = AnchorInfo().apply {
                id = "a1"
                // The extra JSON reaches the page URL unchanged as the data parameter.
                extra = "{\"k\":1}"
                this.openUrl = openUrl
            }
        }
        dataCenter.put("ad_feed_video_params", AdWidgetArgs.DefaultArgsProvider().value.apply {
            this.aweme = aweme
            this.fragment = fragment
        })
        dataCenter.put("init_anchor_light_web_page", null)
    }

    /**
     * One second of main-looper time lets a show or hide settle before it is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Reads the shadow of the WebView inside the sheet's CrossPlatformWebLayer module, whose
     * lastLoadedUrl holds what the sheet loaded last.
     */
    private fun pageView(sheet: AdBottomSheetView) = shadowOf(sheet.mWebView.findModule(CrossPlatformWebLayer::class.java).webView)

    /**
     * Keeps only the ad_wap_stat lines of the AppLog tag, so last() is the latest ad event.
     */
    private fun adLogs() = ShadowLog.getLogsForTag("AppLog").map { it.msg }.filter { it.startsWith("ad_wap_stat") }

    @Test
    fun anchorPageOpensInTheSheetAndBackOrThePageClosesIt() {
        // The page is wrapped in a webview route, yet the sheet loads the bare page URL.
        attach("aweme://webview/?url=" + Uri.encode(pageUrl))
        val sheet = AdBottomSheetView.lightWebPageViewFactory.findView(activity)!!
        val loaded = Uri.parse(pageView(sheet).lastLoadedUrl)
        // Comparing with the query cleared shows that the parameters were added to the bare page
        // URL.
        assertEquals(pageUrl, loaded.buildUpon().clearQuery().build().toString())
        assertEquals("{\"k\":1}", loaded.getQueryParameter("data"))
        assertEquals("g1", loaded.getQueryParameter("group_id"))
        assertEquals("a1", loaded.getQueryParameter("anchor_id"))

        sheet.show()
        idle()
        assertTrue(sheet.isShowing())
        // Showing runs window.dialogPopUp() in the page through a javascript: URL.
        assertEquals("javascript:window.dialogPopUp()", pageView(sheet).lastLoadedUrl)
        assertTrue(adLogs().last().contains("label=detail_show"))

        // Back while the sheet shows hides it and logs stay_page, and the activity keeps running.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(sheet.isShowing())
        assertFalse(activity.isFinishing)
        assertTrue(adLogs().last().contains("label=stay_page"))

        sheet.show()
        idle()
        // The bridge event carries its own JsBridgeWebView, separate from the sheet's, and the
        // answer goes to that view.
        val page = JsBridgeWebView(activity)
        dataCenter.put("ad_on_receive_js_bridge_event", AdJsBridgeEvent("closeLightLandingPage", "cb1", page))
        idle()
        assertFalse(sheet.isShowing())
        val answer = shadowOf(page).lastEvaluatedJavascript
        // The answer is JavaScript naming callback id cb1 with code 1; the message prints it if
        // the check fails.
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb1\"") && answer.contains("\"code\":1"))

        // Release loads about:blank in the sheet's page, and the factory no longer finds a sheet
        // for the activity.
        dataCenter.put("release_anchor_light_web_page", null)
        assertEquals("about:blank", pageView(sheet).lastLoadedUrl)
        assertNull(AdBottomSheetView.lightWebPageViewFactory.findView(activity))
    }

    @Test
    fun anAnchorWithoutALinkGetsNoSheet() {
        // A null openUrl builds no sheet.
        attach(null)
        assertNull(AdBottomSheetView.lightWebPageViewFactory.findView(activity))
    }

    @Test
    fun backWhileTheSheetIsHiddenClosesTheActivity() {
        // A bare page URL is loaded as it is, with only the query added.
        attach(pageUrl)
        val sheet = AdBottomSheetView.lightWebPageViewFactory.findView(activity)!!
        assertEquals(pageUrl, Uri.parse(pageView(sheet).lastLoadedUrl).buildUpon().clearQuery().build().toString())
        idle()
        // Init alone does not show the sheet, so back goes to the activity and finishes it.
        assertFalse(sheet.isShowing())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
