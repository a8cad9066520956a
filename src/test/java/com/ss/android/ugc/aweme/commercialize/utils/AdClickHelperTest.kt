/*
 * Checks AdClickHelper.handleAdClick under Robolectric. Each test builds an ad with the ad helper
 * and calls handleAdClick with the application context and a source number. It then reads the
 * started activity from the shadow application, or checks what the callback received. A true
 * result goes with an activity the helper started itself. A false result either passes the source
 * number to the callback or, when the ad has a mini-app link, opens that instead and leaves only a
 * log line.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import android.content.Intent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** What an ad click opens, by where it came from and the ad's type. */
@RunWith(RobolectricTestRunner::class)
class AdClickHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a minimal ad: the ad flag and a raw ad with creative 9, the given type and a landing
     * URL. The caller's block runs last, so it can add or override fields such as phoneNumber or
     * openUrl.
     */
    private fun ad(type: String, init: AwemeRawAd.() -> Unit = {}) = Aweme().apply {
        isAd = true
        awemeRawAd = AwemeRawAd().apply {
            creativeId = 9L
            this.type = type
            webUrl = "https://land.example/9"
            init()
        }
    }

    @Test
    fun aClickOnTheCardOpensTheLandingPageAndADialAdCalls() {
        assertTrue(AdClickHelper.handleAdClick(app, ad("app"), null, 1) { })
        // The landing page is not opened directly; the started intent carries it in its url query
        // parameter.
        assertEquals("https://land.example/9", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("url"))

        // The last number is the source, here 2. A dial ad starts a dial action on a tel: URI
        // built from phoneNumber, not a call.
        AdClickHelper.handleAdClick(app, ad("dial") { phoneNumber = "10086" }, null, 2) { }
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:10086", dial.dataString)
    }

    @Test
    fun anAppAdWhoseAppIsMissingHandsTheClickBack() {
        val results = mutableListOf<Int>()
        // An openUrl whose scheme no installed app handles makes the call return false and pass
        // its source, 2, to the callback.
        assertFalse(AdClickHelper.handleAdClick(app, ad("app") { openUrl = "nosuchapp://open" }, null, 2) { results.add(it) })
        assertEquals(listOf(2), results)
        // A bare Aweme, with no ad flag and no raw ad, also returns false.
        assertFalse(AdClickHelper.handleAdClick(app, Aweme(), null, 1) { results.add(it) })
    }

    @Test
    fun anAppAdWithAMiniAppOpensTheMiniAppInsteadOfHandingTheClickBack() {
        // Cleared so that the log check below sees only this call's lines.
        ShadowLog.clear()
        val results = mutableListOf<Int>()
        val ad = ad("app") { openUrl = "nosuchapp://open"; microAppUrl = "sslocal://microapp?app_id=tt42" }
        // The failed deep link still returns false, but with a microAppUrl the callback is not
        // called; the mini-app launch shows only as a MiniAppRuntime log line naming its app id.
        assertFalse(AdClickHelper.handleAdClick(app, ad, null, 2) { results.add(it) })
        assertTrue(results.isEmpty())
        assertTrue(ShadowLog.getLogsForTag("MiniAppRuntime").any { it.msg.contains("app_id=tt42") })
    }
}
