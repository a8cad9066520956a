/*
 * Calls AdLogDelegate through the AdEventLogger interface and reads what reaches AppLog through
 * SearchTestSupport.loggedEvents. The first test checks that a logo click sends its event for ads
 * and non-ads, but pings click track URLs only when isAd is set. The second installs a static
 * interceptor on AdDownloadLogger that drops play_time events from both duration calls but lets
 * play_over through. It also checks other-click logging and the raw ad log id. The interceptor is
 * process-wide state, so @After resets it.
 */
package com.ss.android.ugc.aweme.commercialize.feed

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.commercialize.log.AdLogEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The feed ad analytics facade: each call becomes its ad event, raw ads also ping their track URLs. */
@RunWith(RobolectricTestRunner::class)
class AdLogDelegateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Typed as the interface, so every call goes through AdEventLogger's methods.
     */
    private val logger: AdEventLogger = AdLogDelegate()

    /**
     * The raw ad and its click track URL are always attached; only isAd changes, so the second
     * half of the first test isolates the isAd rule.
     */
    private fun ad(isAd: Boolean) = Aweme().apply {
        aid = "a1"
        this.isAd = isAd
        awemeRawAd = AwemeRawAd().apply {
            creativeId = 31L
            logExtra = "lx31"
            clickTrackUrlList = UrlModel().apply { urlList = listOf("https://track.example/click31") }
        }
    }

    /**
     * Without this reset the interceptor would keep dropping play_time events in later tests.
     */
    @After
    fun clearInterceptor() {
        AdDownloadLogger.logInterceptor = null
    }

    @Test
    fun aLogoClickLogsTheEventAndARawAdAlsoPingsItsClickTrackUrls() {
        ShadowLog.clear()
        logger.logLogoClick(app, ad(true))
        val events = SearchTestSupport.loggedEvents()
        assertTrue(events.contains("logo_click"))
        assertTrue(events.contains("https://track.example/click31"))

        // Cleared again so the non-ad check cannot see the track URL logged by the ad click above.
        ShadowLog.clear()
        logger.logLogoClick(app, ad(false))
        assertTrue(SearchTestSupport.loggedEvents().contains("logo_click"))
        assertFalse(SearchTestSupport.loggedEvents().contains("track.example"))
    }

    @Test
    fun aTimedEventThatTheInterceptorTakesIsNotLogged() {
        ShadowLog.clear()
        // The interceptor takes an event when it returns true, here only when the label is
        // play_time.
        AdDownloadLogger.logInterceptor = AdLogEvent.Interceptor { it.label == "play_time" }
        logger.logAdEventWithDurationTag(app, "draw_ad", "play_time", JSONObject(), "31", 1500L, "feed")
        assertFalse(SearchTestSupport.loggedEvents().contains("play_time"))
        // The untagged duration call passes the same interceptor and is dropped too.
        logger.logAdEventWithDuration(app, "draw_ad", "play_time", JSONObject(), "31", 1500L)
        assertFalse(SearchTestSupport.loggedEvents().contains("play_time"))
        logger.logAdEventWithDurationTag(app, "draw_ad", "play_over", JSONObject(), "31", 1500L, "feed")
        assertTrue(SearchTestSupport.loggedEvents().contains("play_over"))
        logger.logOtherClickResult(app, "31", "lx31", "{}", "2")
        // The last argument is logged as an index field, so "2" appears as {"index":"2"}.
        assertTrue(SearchTestSupport.loggedEvents().contains("{\"index\":\"2\"}"))
        // The raw ad's log id is its creative id, 31.
        assertEquals(31L, logger.getRawAdLogId(ad(true).awemeRawAd))
    }
}
