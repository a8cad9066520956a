/*
 * Checks DrawAdPresenter's button and the reporting of a button that never shows. A button click
 * on a draw ad opens the ad's openUrl route and logs the click with its refer. ShowFailedReporter,
 * run directly, logs othershow_fail with a live_appoint tag and hands a computed time to its
 * callback. Once the presenter has a listener, the failure goes to the listener as a single
 * ShowFailedEvent instead.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import android.view.View
import com.ss.android.ugc.aweme.commercialize.feed.animation.AdFeedExtra
import com.ss.android.ugc.aweme.commercialize.feed.animation.ButtonClickEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import kotlin.jvm.internal.Ref

/** A draw ad's button opens the ad's app and logs the click; a button that never shows is reported. */
@RunWith(RobolectricTestRunner::class)
class DrawAdPresenterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ad = Aweme().apply {
        isAd = true
        awemeRawAd = AwemeRawAd().apply { creativeId = 8L; logExtra = "lx8"; openUrl = "aweme://webview/?url=https%3A%2F%2Fapp.example" }
    }

    @Test
    fun theButtonOpensTheAdsAppAndLogsTheClick() {
        val presenter = DrawAdPresenter(app, View(app)).apply { aweme = ad }
        ShadowLog.clear()
        // The refer "button" in the click's extra is what the log check below looks for.
        presenter.onButtonClick(ButtonClickEvent(AdFeedExtra().apply { refer = "button" }, 0))
        assertEquals("https://app.example", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("url"))
        assertTrue(ShadowLog.getLogsForTag("AppLog").joinToString { it.msg }.contains("button"))
    }

    @Test
    fun aButtonThatNeverShowsIsReportedUnlessAListenerTakesIt() {
        val presenter = DrawAdPresenter(app, View(app)).apply { aweme = ad; isLiveAppoint = true }
        val times = mutableListOf<Long>()
        ShadowLog.clear()
        // The reported time is the start plus the reference value: 1000 + 250 gives the 1250
        // checked below.
        ShowFailedReporter(presenter, { times.add(it) }, 1000L, Ref.LongRef().apply { element = 250L }).run()
        val logs = ShadowLog.getLogsForTag("AppLog").joinToString { it.msg }
        // isLiveAppoint, set above, is what puts live_appoint into the failure log.
        assertTrue(logs, logs.contains("othershow_fail") && logs.contains("live_appoint"))
        assertEquals(listOf(1250L), times)

        val events = mutableListOf<Any>()
        // With a listener set, the same failure becomes one event for the listener.
        presenter.listener = object : AdBasePresenter.Listener {
            override fun onEvent(event: Any) { events.add(event) }
        }
        // A zero start and a zero reference are enough here, since only the event's type is
        // checked.
        ShowFailedReporter(presenter, { times.add(it) }, 0L, Ref.LongRef()).run()
        assertTrue(events.single() is AdBasePresenter.ShowFailedEvent)
    }
}
