/*
 * Loads a page whose packages list holds the ad package, then drives the live appointment bridges
 * for group 42. queryLiveAppointment reports what the last updateLiveAppointment set for the
 * group, so the test alternates updates with queries. It also reads the toast each update shows.
 */
package com.ss.android.ugc.aweme.bullet.bridge.live

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The live appointment bridges of the ad pages (package ad_commerce, AdBulletKitProvider). */
@RunWith(RobolectricTestRunner::class)
class LiveAppointmentBridgesTest {
    private fun page(): BaseSession {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/live"))
            .withPackages(listOf(BulletCoreProvider.AD_PACKAGE)).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    /**
     * Returns the appoint_status from the answer's data, or -1 when onSuccess did not run before
     * invokeBridge returned, so it relies on the bridge answering synchronously. Any error fails
     * the test.
     */
    private fun call(session: BaseSession, name: String, params: JSONObject): Int {
        var status = -1
        session.currentLoader!!.invokeBridge(name, params, object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) {
                status = data.getJSONObject("data").getInt("appoint_status")
            }

            override fun onError(code: Int, message: String) = throw AssertionError("$code $message")
        }) { throw it }
        return status
    }

    @Test
    fun appointThenCancelAndTheQueryFollows() {
        val session = page()
        val live = JSONObject().put("group_id", "42")
        assertEquals(0, call(session, "queryLiveAppointment", live))
        // live is copied through its string, so adding type leaves the object used by later
        // queries unchanged.
        assertEquals(1, call(session, "updateLiveAppointment", JSONObject(live.toString()).put("type", "appoint")))
        assertEquals("Reminder set for this live", ShadowToast.getTextOfLatestToast())
        assertEquals(1, call(session, "queryLiveAppointment", live))
        // Cancelling answers status 0, and the next query agrees with it.
        assertEquals(0, call(session, "updateLiveAppointment", JSONObject(live.toString()).put("type", "cancel")))
        assertEquals("Live reminder cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(0, call(session, "queryLiveAppointment", live))
        // Any other type sends nothing and answers nothing.
        assertEquals(-1, call(session, "updateLiveAppointment", JSONObject(live.toString()).put("type", "other")))
    }
}
