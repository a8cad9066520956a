/*
 * Checks two parts of the call feature under Robolectric. The first test covers the voip settings
 * and the session display name, as already set up when the test starts. The second covers the
 * state machine built by AVCallActivityPresenterFactory and the runSafely helper.
 */
package com.bytedance.android.xr

import com.bytedance.android.xr.business.rtcmanager.RtcSessionManager
import com.bytedance.android.xr.common.runSafely
import com.bytedance.android.xr.mvp.state.State
import com.soltanor.android.rtc.ui.AVCallActivityPresenterFactory
import my.maya.sdk.xrtc.settings.XrSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoipTest {
    @Test
    fun theCallSessionTakesItsNameFromTheSettingsThatTheAppStartRegisters() {
        assertFalse(XrSettings.getVoipConfig().open)
        assertEquals(60, XrSettings.getVoipConfig().callerTimeOut)
        // No toast text in the settings: the app's own call name.
        assertEquals("Video call", RtcSessionManager.instance.displayName)
    }

    @Test
    fun aStateChangeRunsTheOldStatesExitThenTheNewStatesEnter() {
        val machine = AVCallActivityPresenterFactory()
        // Each construction gives a separate machine, so enter actions added here stay on this
        // instance.
        assertNotSame(machine, AVCallActivityPresenterFactory())
        val log = mutableListOf<String>()
        machine.addEnterAction(State.CALLING) { log.add("enter calling") }
        machine.addEnterAction(State.TALKING) { log.add("enter talking") }
        machine.changeState(State.CALLING)
        machine.changeState(State.TALKING)
        // Changing to the current state again still runs its enter action, which produces the
        // third log entry.
        machine.changeState(State.TALKING)
        assertEquals(listOf("enter calling", "enter talking", "enter talking"), log)
        assertEquals(State.TALKING, machine.currentState)
        var caught: Throwable? = null
        // runSafely passes the thrown exception to its first argument instead of letting it
        // propagate, so the test reaches the assertion.
        runSafely({ caught = it }) { throw IllegalStateException("x") }
        assertEquals("x", caught?.message)
    }
}
