/*
 * Loads a plain web page with no package into a Bullet container and calls framework bridges that
 * every page gets. Each test reads the single answer collected by the shared callback, whose
 * onError throws. The tests cover the app info fields, the permission-group filter driven by a
 * settings preference, the container id, and a bridge that gives no answer on a web page.
 */
package com.ss.android.ugc.aweme.bullet.bridge.framework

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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The framework bridges as the app's init registers them with every Bullet page. */
@RunWith(RobolectricTestRunner::class)
class FrameworkBridgesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity; page() may
     * still build several containers on it.
     */
    private val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
    private val answers = mutableListOf<JSONObject>()
    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) { answers.add(data) }
        override fun onError(code: Int, message: String) { throw AssertionError("$code $message") }
    }

    /**
     * Returns session!!, so the success lambda must run while load is still running; a page that
     * loads later fails here.
     */
    private fun page(): BaseSession {
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/page")).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    @Test
    fun appInfoCarriesTheAppsFieldsSkinAndTheme() {
        page().currentLoader!!.invokeBridge("appInfo", JSONObject(), callback) { throw it }
        val data = answers.single().getJSONObject("data")
        assertEquals(RuntimeEnvironment.getApplication().packageName, data.getString("packageName"))
        assertEquals("white", data.getString("app_skin"))
        assertEquals("light", data.getString("appTheme"))
    }

    @Test
    fun publicHostGetsOnlyTheSafeFieldsOfTheSetting() {
        // commit writes synchronously, so the bridge sees the list ["os"] when it is called. With
        // permissionGroup PUBLIC only the listed fields come back, so os is present and
        // packageName is not.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
            .putString("aweme_appinfo_safehost_fields", "[\"os\"]").commit()
        page().currentLoader!!.invokeBridge("getAppInfo", JSONObject().put("permissionGroup", "PUBLIC"), callback) { throw it }
        val data = answers.single().getJSONObject("data")
        assertEquals("android", data.getString("os"))
        assertFalse(data.has("packageName"))
    }

    @Test
    fun containerIdIsThePagesSession() {
        val session = page()
        session.currentLoader!!.invokeBridge("getContainerId", JSONObject(), callback) { throw it }
        // The bridge answers with the same container id the session holds.
        assertEquals(session.sessionInfo.containerId, answers.single().getJSONObject("data").getString("container_id"))
    }

    @Test
    fun componentDidMountAnswersNothingOnAWebPage() {
        page().currentLoader!!.invokeBridge("componentDidMount", JSONObject(), callback) { throw it }
        // componentDidMount on a web page calls neither success nor error; an error would have
        // thrown, so an empty answers list means no answer at all.
        assertTrue(answers.isEmpty())
    }
}
