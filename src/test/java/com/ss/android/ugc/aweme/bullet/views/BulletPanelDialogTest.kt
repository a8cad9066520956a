/*
 * Calls openHalfDialog on a plain page and checks the Bullet panel dialog it opens. After the main
 * looper is idled the dialog is showing, sits last on BulletUIContainerDialog's static
 * dialogStack, and can be found by its container id. Dismissing it empties the stack. A call
 * without url reports "url is empty" through the callback.
 */
package com.ss.android.ugc.aweme.bullet.views

import android.net.Uri
import android.os.Looper
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A page's "openHalfDialog" call opens a Bullet pop-up panel, as the app's init registers it. */
@RunWith(RobolectricTestRunner::class)
class BulletPanelDialogTest {
    private val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
    private val errors = mutableListOf<String>()
    /**
     * Errors are collected rather than thrown, so the missing url case can assert on the message;
     * onSuccess ignores its data.
     */
    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) {}
        override fun onError(code: Int, message: String) { errors.add(message) }
    }

    private fun page(): BaseSession {
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/page")).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    @Test
    fun openHalfDialogShowsThePanelPageAndStacksIt() {
        val params = JSONObject().put("url", "https://h5.example/panel?from=page").put("data", JSONObject().put("k", "v"))
        page().currentLoader!!.invokeBridge("openHalfDialog", params, callback) { throw it }
        // Idles the main looper so the dialog posted there is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as BulletUIContainerDialog
        assertTrue(dialog.isShowing)
        assertEquals(dialog, BulletUIContainerDialog.dialogStack.last())
        // The panel's container uri carries the requested page url, including its own query, as
        // its "uri" query parameter.
        assertEquals("https://h5.example/panel?from=page", dialog.containerView!!.currentUri!!.getQueryParameter("uri"))
        assertEquals(dialog.getContainerId(), BulletUIContainerDialog.findByContainerId(dialog.getContainerId())!!.getContainerId())
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissal removes the dialog from the static stack, so later tests start with an empty
        // stack.
        assertTrue(BulletUIContainerDialog.dialogStack.isEmpty())
    }

    @Test
    fun openHalfDialogWithoutUrlFails() {
        page().currentLoader!!.invokeBridge("openHalfDialog", JSONObject(), callback) { throw it }
        assertEquals(listOf("url is empty"), errors)
    }
}
