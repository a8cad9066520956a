/*
 * Runs an app ad's landing page from the deep link to the finished download. A route into
 * MainActivity carries the ad id, app name and an APK URL on the local backend. The test builds
 * the CrossPlatformActivity that MainActivity queues, clicks its download view, and polls the
 * AppLog tag in ShadowLog for the click, start and finish events.
 */
package com.ss.android.ugc.aweme.commercialize.download

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdDownloadEventsTest {
    private fun events() = ShadowLog.getLogsForTag("AppLog").map { it.msg }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms between checks, which gives
     * work on other threads about three seconds. It then fails with every event seen so far.
     */
    private fun await(prefix: String) {
        for (i in 0 until 300) {
            if (events().any { it.startsWith(prefix) }) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no $prefix in ${events()}")
    }

    @Test
    fun anAppAdDownloadLogsItsClickStartAndFinishThroughTheAdEventHandler() {
        SearchTestSupport.startBackend()
        // The APK path is appended to the host that the local backend publishes as a system
        // property once startBackend has run.
        val apk = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/download/game.apk"
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).setData(Uri.parse(
            "aweme://reactnative/?url=" + Uri.encode("https://h5.example/landing") + "&ad_id=7&aweme_creative_id=7" +
                "&bundle_is_from_app_ad=1&bundle_download_app_name=Game&bundle_download_url=" + Uri.encode(apk)))).setup().get()
        // The page is built from the intent MainActivity queued, so it gets the route's ad and
        // download parameters.
        val screen = Robolectric.buildActivity(CrossPlatformActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.download_view).performClick()
        // the click goes to the ad click log, the start to the ad event log, the finish to its v3 event
        await("click {category=umeng, tag=landing_h5_download_ad_button, label=click, value=7")
        assertTrue(events().toString(), events().any { it.startsWith("landing_h5_download_ad_button ") && it.contains("label=click_start") })
        await("download_finish ")
    }
}
