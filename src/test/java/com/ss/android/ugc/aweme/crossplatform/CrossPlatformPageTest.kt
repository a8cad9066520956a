/*
 * Drives whole cross-platform pages opened from routes through MainActivity. The tests cover
 * loading and titling, the xpath shortcut for ads, a bridge call that shares, a withdraw flow that
 * resumes once the wallet is ready, and the rules for jumping from a page to a mini app. Helpers
 * reach the page's container and web view through its private fragment field. settings writes a
 * settings JSON into the aweme-app preferences, and a test writes it before opening the page it
 * checks. Assertions read what the shadowed web view last loaded or evaluated, the log, toasts and
 * started activities.
 */
package com.ss.android.ugc.aweme.crossplatform

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bytedance.ies.web.jsbridge.JsBridge
import android.webkit.WebView
import com.ss.android.ugc.aweme.ad.event.AdVerifyEvent
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.crossplatform.activity.MixActivityContainer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrossPlatformPageTest {
    private val page = "https://h5.example/landing"

    private fun open(route: String): CrossPlatformActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get()
        val next = shadowOf(main).nextStartedActivity
        // The route must resolve to CrossPlatformActivity, so a route that starts something else
        // fails here rather than later.
        assertEquals(CrossPlatformActivity::class.java.name, next.resolveActivity(main.packageManager).className)
        return Robolectric.buildActivity(CrossPlatformActivity::class.java, next).setup().get()
    }

    private fun container(screen: CrossPlatformActivity): MixActivityContainer =
        CrossPlatformActivity::class.java.getDeclaredField("fragment").let { it.isAccessible = true; it.get(screen) }
            .let { (it as com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformFragment).container }

    private fun webView(screen: CrossPlatformActivity): WebView =
        container(screen).titleBar.getLayer(CrossPlatformWebLayer::class.java).webView

    @Test
    fun routeOpensThePageOverWebViewAndBackCloses() {
        // The title parameter becomes the activity's title.
        val screen = open("aweme://reactnative/?url=" + Uri.encode(page) + "&title=Offer&channel=fe_rank")
        assertEquals(page, shadowOf(webView(screen)).lastLoadedUrl)
        assertEquals("Offer", screen.title.toString())
        // A back press on a freshly opened page must finish the activity.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun xpathLoadsDirectlyOnlyForAnAdWithAWebXpath() {
        // On an ad page whose xpath is a web address, the xpath is loaded instead of url, with
        // ad_id=7 appended as a query. The next two pages keep the original url: in one the xpath
        // isn't a web address, and in the other there is no ad_id.
        val direct = open("aweme://reactnative/?url=" + Uri.encode(page) + "&ad_id=7&xpath=" + Uri.encode("https://h5.example/deep"))
        assertEquals("https://h5.example/deep?ad_id=7", shadowOf(webView(direct)).lastLoadedUrl)
        val notWeb = open("aweme://reactnative/?url=" + Uri.encode(page) + "&ad_id=7&xpath=" + Uri.encode("//div[1]"))
        assertEquals(page, shadowOf(webView(notWeb)).lastLoadedUrl)
        val noAd = open("aweme://reactnative/?url=" + Uri.encode(page) + "&xpath=" + Uri.encode("https://h5.example/deep"))
        assertEquals(page, shadowOf(webView(noAd)).lastLoadedUrl)
    }

    @Test
    fun pagesShareAwemeOpensTheShareSheet() {
        val screen = open("aweme://reactnative/?url=" + Uri.encode(page))
        (shadowOf(webView(screen)).getJavascriptInterface("JS2NativeBridge") as JsBridge)
            .call("""{"func":"shareAweme","__callback_id":"s1","params":{"share_url":"https://h5.example/v/1","title":"Cats"}}""")
        // Idling the main looper runs the work the call posted there, before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the title, a space, then the share address.
        assertEquals("Cats https://h5.example/v/1", send.getStringExtra(Intent.EXTRA_TEXT))
        // The reply evaluated back into the page carries code 1.
        assertTrue(shadowOf(webView(screen)).lastEvaluatedJavascript.contains("\"code\":1"))
    }

    /**
     * Counts AdVerifyEvent posts on the default EventBus; it is registered only while the withdraw
     * test runs.
     */
    class VerifyCounter {
        var count = 0

        @Subscribe
        fun onVerify(event: AdVerifyEvent) {
            count++
        }
    }

    @Test
    fun pendingWithdrawGoesOnOnceWhenThePageComesBack() {
        val counter = VerifyCounter()
        EventBus.getDefault().register(counter)
        try {
            val screen = open("aweme://reactnative/?url=" + Uri.encode(page))
            val container = container(screen)
            // With the wallet not ready, resuming the page must post no verify event.
            container.crossPlatformBusiness.setWalletReady(false)
            container.onResume(screen)
            assertEquals(0, counter.count)
            container.crossPlatformBusiness.setWalletReady(true)
            // Two resumes with the wallet ready post one event, so a pending withdraw goes on once
            // and not on every resume.
            container.onResume(screen)
            container.onResume(screen)
            assertEquals(1, counter.count)
            // The page's cert module answers it
            assertTrue(shadowOf(webView(screen)).lastEvaluatedJavascript.contains("\"__event_id\":\"zmCertForThirdParty\""))

            // A stored refresh_zhima of 1 changes what the next ready resume does: the page loads
            // the withdraw address and posts no further verify event, so the count stays at 1.
            RuntimeEnvironment.getApplication().getSharedPreferences("aweme-app", Context.MODE_PRIVATE)
                .edit().putInt("refresh_zhima", 1).commit()
            container.crossPlatformBusiness.setWalletReady(true)
            container.onResume(screen)
            assertEquals("https://wallet.app.example/withdraw", shadowOf(webView(screen)).lastLoadedUrl)
            assertEquals(1, counter.count)
        } finally {
            // The default EventBus is process-wide, so the counter is unregistered even when an
            // assertion fails.
            EventBus.getDefault().unregister(counter)
        }
    }

    /**
     * commit() stores the JSON before returning, so the page opened next can read it.
     */
    private fun settings(json: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("aweme-app", Context.MODE_PRIVATE)
            .edit().putString("settings_json", json).commit()
    }

    /**
     * A navigation goes ahead when the web view client doesn't override it, so
     * shouldOverrideUrlLoading returning false counts as a jump.
     */
    private fun jumps(screen: CrossPlatformActivity, schema: String): Boolean {
        val web = webView(screen)
        return !shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, schema)
    }

    @Test
    fun miniAppJumpsFromAdPagesFollowTheJumpControl() {
        val miniApp = "sslocal://microapp?app_id=tt1"
        val adPage = "aweme://reactnative/?url=" + Uri.encode(page) + "&ad_id=7&ad_duration=5"
        settings("{}")
        // With empty settings there is no jump control, so an ad page may open the mini app.
        assertTrue(jumps(open(adPage), miniApp))

        // Jump control is on with one allowed entry; a page that has neither ad_id nor ad_duration
        // still jumps.
        settings("{\"ad_landing_page_config\":{\"allow_jump_control_enable\":true,\"allow_jump_list\":[\"https://h5.example/ok\"]}}")
        assertTrue(jumps(open("aweme://reactnative/?url=" + Uri.encode(page)), miniApp))
        // The logged domain is the address's scheme of letters only, host and first slash.
        val blocked = open("aweme://reactnative/?url=" + Uri.encode("my_app://h5.example/landing") + "&ad_duration=5")
        // The log is cleared first, so the event found below comes from this jump.
        ShadowLog.clear()
        // This page has ad_duration and isn't on the allow list, so its mini-app jump is blocked
        // with a toast and an mp_block_h5_local_schema event; the scheme my_app is logged as app.
        assertFalse(jumps(blocked, miniApp))
        assertEquals("This page can't open the mini app", ShadowToast.getTextOfLatestToast())
        val event = ShadowLog.getLogs().map { it.msg }.first { it.startsWith("mp_block_h5_local_schema") }
        assertTrue(event, event.contains("domain=app://h5.example/,"))
        // Blocking covers mini-app schemas; a web address from the same page still loads.
        assertTrue(jumps(blocked, "https://h5.example/other"))
        // A page whose address starts with the allowed entry may jump even with ad_duration set.
        assertTrue(jumps(open("aweme://reactnative/?url=" + Uri.encode("https://h5.example/ok/1") + "&ad_duration=5"), miniApp))
    }
}
