/*
 * Checks the ad router reached through AdServices.getRouter and AdRouterFactory.
 * AdParamsFactory.create turns an ad, and optionally a click source label, into params.
 * buildAction or create turns those params into an action whose execute result tells whether an
 * activity was started. An openUrl that no app handles falls back to webUrl, opened as an
 * aweme-scheme intent carrying the page in its url parameter, and the label reaches the AppLog
 * log.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import android.app.Application
import com.ss.android.ugc.aweme.commercialize.AdServices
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

/** An ad click's routing: its deep link when an app takes it, else its landing page; the click is logged. */
@RunWith(RobolectricTestRunner::class)
class AdRouterTest {
    /**
     * Both links are passed in; the creative id, log extra and title stay fixed.
     */
    private fun ad(openUrl: String?, webUrl: String?) = Aweme().apply {
        isAd = true
        awemeRawAd = AwemeRawAd().apply {
            creativeId = 77L
            logExtra = "lx"
            this.openUrl = openUrl
            this.webUrl = webUrl
            webTitle = "Shop"
        }
    }

    @Test
    fun opensTheLandingPageWhenNoAppTakesTheDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        ShadowLog.clear()
        // The second argument, card, is the label searched for in the log below.
        val params = AdParamsFactory.create(ad("nosuchapp://item/1", "https://shop.example/p"), "card")
        assertTrue(AdServices.getRouter().buildAction(app, params).execute())
        val started = shadowOf(app).nextStartedActivity
        assertEquals("aweme", started.data!!.scheme)
        assertEquals("https://shop.example/p", started.data!!.getQueryParameter("url"))
        // All lines of the AppLog tag are joined into one string and searched for card.
        assertTrue(ShadowLog.getLogsForTag("AppLog").toString().contains("card"))
    }

    @Test
    fun opensNothingForAnAdWithoutLinks() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Params built without a label; with neither link, execute returns false and no activity
        // starts.
        assertFalse(AdRouterFactory.create(app, AdParamsFactory.create(ad(null, null))).execute())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
