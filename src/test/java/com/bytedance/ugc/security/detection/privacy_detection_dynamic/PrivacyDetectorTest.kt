/*
 * Exercises the dynamic privacy detector through PrivacyHookRegistry.dispatch with numeric event
 * ids. Its reports are read from the npth log tag, and its pending start events from rows in
 * DYNAMIC_DETECTION_MONITOR_LOG. Foreground or background state is driven through the
 * ActivityStack singleton. Each test starts in the foreground with a cleared log, and the after
 * hook restores the dynamic switch, an enabled config and the foreground state so no test leaks
 * into the next. Reports and rows appear off the test thread, so they are polled for up to five
 * seconds, while checks that nothing happened wait a fixed 300 ms.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic

import android.content.ContentValues
import com.bytedance.crash.config.SwitchConfig
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityStack
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.EventReporter
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.db.DatabaseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PrivacyDetectorTest {
    private val stack = ActivityStack.instance

    @Before
    fun foreground() {
        ShadowLog.clear()
        stack.onEnterForeground()
    }

    @After
    fun restore() {
        SwitchConfig.set("npth_privacy_detection_dynamic", true)
        PrivacyDetector.instance.config = PrivacyConfig(true)
        stack.onEnterForeground()
    }

    /**
     * Marks the stack as having resumed, feeds a stop to its app-state observer, and backdates the
     * background start by 2000 ms so the background period already has a length.
     */
    private fun toBackground() {
        stack.hasResumed = true
        stack.appStateObserver.stopped()
        stack.backgroundTimeMillis = System.currentTimeMillis() - 2000
    }

    private fun reports(): List<String> = ShadowLog.getLogsForTag("npth").map { it.msg }

    /**
     * Returns the first npth message that contains every part, polling every 20 ms, or null after
     * five seconds.
     */
    private fun awaitReport(vararg parts: String): String? {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            reports().firstOrNull { msg -> parts.all { msg.contains(it) } }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Lists the trigger scene of each stored row for the event id. A null cursor gives an empty
     * list, and use closes the cursor.
     */
    private fun logRows(eventId: String): List<String> {
        val rows = mutableListOf<String>()
        DatabaseManager.getInstance().query(
            "select EVENT_TRIGGER_SCENE from DYNAMIC_DETECTION_MONITOR_LOG where EVENT_ID = ?", arrayOf(eventId)
        )?.use { while (it.moveToNext()) rows.add(it.getString(0)) }
        return rows
    }

    /**
     * Polls until exactly count rows exist, so with a count of 0 it waits for rows to disappear.
     * On timeout it returns whatever rows are there, and the caller's assertion shows them.
     */
    private fun awaitRows(eventId: String, count: Int): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        var rows = logRows(eventId)
        while (rows.size != count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            rows = logRows(eventId)
        }
        return rows
    }

    @Test
    fun appStartConfiguresTheDetectorAndAPairedCallIsReported() {
        assertTrue(PrivacyDetector.getConfig()!!.isEnabled())
        val recorder = Any()
        // Both calls carry the same object, which pairs the end, 100401, with the start, 100400.
        // Since both happen in the foreground, the report names the scene FORE_START_FORE_END.
        PrivacyHookRegistry.dispatch(null, recorder, arrayOf(), false, 100400, "main")
        PrivacyHookRegistry.dispatch(null, recorder, arrayOf(), false, 100401, "main")
        val report = awaitReport("AudioStopRecord", "FORE_START_FORE_END")
        // If no report matches, the failure message lists every log captured so far.
        assertNotNull(reports().toString(), report)
        assertTrue(report!!.contains("npth_privacy_detection_dynamic_common"))
    }

    @Test
    fun aStartInTheBackgroundIsLoggedUntilItsEndReportsTheBackgroundTime() {
        val camera = Any()
        toBackground()
        PrivacyHookRegistry.dispatch(camera, null, arrayOf(), false, 100100, "main")
        // A start in the background with no end yet is stored as one BACK_START_NOT_END row.
        assertEquals(listOf("BACK_START_NOT_END"), awaitRows("100100", 1))
        stack.onEnterForeground()
        // The end passes the same camera object as the start, this time as its second argument.
        PrivacyHookRegistry.dispatch(null, camera, arrayOf(), false, 100101, "main")
        val report = awaitReport("CameraClose", "BACK_START_FORE_END")
        assertNotNull(reports().toString(), report)
        assertTrue(report!!.contains("EventErrorTimeMills"))
        // Once the end has been reported, the pending row is deleted, so the test waits for zero
        // rows.
        assertTrue(awaitRows("100100", 0).isEmpty())
    }

    @Test
    fun anEndWithAnotherObjectClosesNothing() {
        // Each call gets a fresh object, so the end at 100501 finds no start to close and nothing
        // is reported.
        PrivacyHookRegistry.dispatch(null, Any(), arrayOf(), false, 100500, "main")
        PrivacyHookRegistry.dispatch(null, Any(), arrayOf(), false, 100501, "main")
        Thread.sleep(300)
        assertTrue(reports().none { it.contains("MediaRecorderRelease") })
    }

    @Test
    fun backgroundCallsNeedTheDynamicSwitch() {
        toBackground()
        // Event 100000 in the background is reported as a sensitive call without any pairing.
        PrivacyHookRegistry.dispatch(null, null, arrayOf(), false, 100000, "main")
        assertNotNull(awaitReport("GetLocation", "BACK_SENSITIVE_CALL"))
        ShadowLog.clear()
        // With the dynamic switch off, the same background call is not reported; the after hook
        // turns the switch back on.
        SwitchConfig.set("npth_privacy_detection_dynamic", false)
        PrivacyHookRegistry.dispatch(null, null, arrayOf(), false, 100000, "main")
        Thread.sleep(300)
        assertTrue(reports().none { it.contains("GetLocation") || it.contains("Camera2Open") })
    }

    @Test
    fun aDisabledConfigDropsEveryHook() {
        PrivacyDetector.instance.config = PrivacyConfig(false)
        PrivacyHookRegistry.dispatch(null, null, arrayOf(), false, 100000, "main")
        PrivacyHookRegistry.dispatchDefault(null, arrayOf(), 0, "main")
        Thread.sleep(300)
        assertTrue(reports().none { it.contains("GetLocation") || it.contains("Camera2Open") })
    }

    @Test
    fun theFlushReportsOnlyRowsOfEarlierRunsAndDeletesThem() {
        toBackground()
        // This start's row belongs to the current run and must survive the flush.
        PrivacyHookRegistry.dispatch(null, Any(), arrayOf(Any()), false, 100700, "main")
        assertEquals(listOf("BACK_START_NOT_END"), awaitRows("100700", 1))
        // A row with a timestamp of 1 ms, long before this run, counts as a row of an earlier run.
        val old = ContentValues().apply {
            put("TIME_STAMP", 1L)
            put("REAL_KEY", "old-key")
            put("EVENT_ID", "100700")
            put("EVENT_NAME", "SensorManagerRegister")
            put("EVENT_SUB_TYPE", "Sensor")
            put("EVENT_PAGE_STACK", "[\"1: a.Page\"]")
            put("EVENT_TRIGGER_SCENE", "BACK_START_FORE_END")
        }
        assertTrue(DatabaseManager.getInstance().replaceRow("DYNAMIC_DETECTION_MONITOR_LOG", null, old) > 0)
        // The app's start flushes too, in the background: either flush reports the old row.
        EventReporter.reportSensitiveEvents()
        assertNotNull(reports().toString(), awaitReport("SensorManagerRegister", "1: a.Page", "BACK_START_FORE_END"))
        // The flush reported and deleted the old row but kept the current run's pending one.
        assertEquals(listOf("BACK_START_NOT_END"), logRows("100700"))
    }
}
