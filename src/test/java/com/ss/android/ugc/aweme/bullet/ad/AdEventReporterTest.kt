/*
 * Checks that the ad event reporter logs an event under the "AppLog" tag only after reporting is
 * switched on. It also checks that the logged parameters keep the caller's ad_id, while type comes
 * from the reporter's argument and update_version_code is added. Each test uses its own event name
 * so their log lines stay apart.
 */
package com.ss.android.ugc.aweme.bullet.ad

import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The ad Lynx event report: its parameters as the ad router and download handler send them. */
@RunWith(RobolectricTestRunner::class)
class AdEventReporterTest {
    /**
     * Polls up to 100 times, 20 ms apart (about 2 seconds), for the first "AppLog" line that
     * starts with the event name, so a report logged after reportEvent returns is still seen.
     * Returns null when no such line appears.
     */
    private fun logged(event: String): String? {
        repeat(100) {
            ShadowLog.getLogsForTag("AppLog").firstOrNull { it.msg.startsWith(event) }?.let { return it.msg }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun reportKeepsTheParamsAdIdAndSetsTypeAndVersion() {
        AdEventReporter.setReportEnabled(true)
        // The params already hold type "old", but the assertion expects type=click, so the third
        // argument replaces it.
        AdEventReporter.reportEvent("ad_lynx_test_event", JSONObject().put("ad_id", "7").put("type", "old"), "click", "9")
        val msg = logged("ad_lynx_test_event")!!
        assertTrue(msg, msg.contains("ad_id=7") && msg.contains("type=click") && msg.contains("update_version_code="))
    }

    @Test
    fun nothingIsSentUntilReportIsEnabled() {
        AdEventReporter.setReportEnabled(false)
        AdEventReporter.reportEvent("ad_lynx_off_event", null, null, "1")
        // With nothing to wait for, a fixed 200 ms sleep gives a late report the chance to appear
        // before the check.
        Thread.sleep(200)
        assertTrue(ShadowLog.getLogsForTag("AppLog").none { it.msg.startsWith("ad_lynx_off_event") })
    }

}
