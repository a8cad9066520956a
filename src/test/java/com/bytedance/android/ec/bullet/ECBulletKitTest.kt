/*
 * Drives the e_commerce kit end to end under Robolectric. A BulletContainerImpl inside a
 * BulletContainerActivity loads a page, and that page's openPanel bridge shows an
 * ECBulletBottomDialog holding a second container view. The panel's own closeCurrentPanel bridge
 * then dismisses the dialog and releases its kit instance. Success payloads are kept in answers,
 * and any onError becomes an AssertionError at the call site.
 */
package com.bytedance.android.ec.bullet

import android.net.Uri
import com.bytedance.android.ec.bullet.config.BulletGlobals
import com.bytedance.android.ec.bullet.widgets.ECBulletBottomDialog
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.bullet.BulletModuleProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The EC Bullet kit ("e_commerce"), which a page's openPanel shows in the bottom panel that its page closes. */
@RunWith(RobolectricTestRunner::class)
class ECBulletKitTest {
    private val answers = mutableListOf<JSONObject>()
    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) { answers.add(data) }
        override fun onError(code: Int, message: String) = throw AssertionError(message)
    }

    @Test
    fun aPagesPanelShowsAnEcPageThatClosesIt() {
        // Precondition: the globals already use BulletModuleProvider as the package bundle before
        // any activity is built.
        assertTrue(BulletGlobals.packageBundle is BulletModuleProvider)
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        // The container is given the core provider's kit before load is called on it.
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var page: BaseSession? = null
        // load takes four callbacks. Only the third does work here: it captures the created
        // instance as a BaseSession. The last one rethrows any load failure.
        container.load(SchemaBuilder().withUri(Uri.parse("https://h5.example/goods")).toUriBuilder().build(), ContextContainer(),
            {}, {}, { instance, _, _ -> page = instance as BaseSession }, { throw it })
        // page!! and currentLoader!! assume load finished within the call above; if it didn't,
        // these throw a null-pointer exception before openPanel runs.
        page!!.currentLoader!!.invokeBridge("openPanel", JSONObject().put("url", "https://h5.example/cart"), callback) { throw it }

        // The cast fails unless openPanel left an ECBulletBottomDialog as the most recent dialog.
        val panel = ShadowDialog.getLatestDialog() as ECBulletBottomDialog
        assertTrue(panel.isShowing)
        val view = panel.contentView as BulletContainerView
        val loader = (view.kitInstance as BaseSession).currentLoader!!
        // the EC package's bridges, and those of the kit's default bundle (the global set)
        assertTrue(loader.getBridges().keys.containsAll(listOf("toast", "closeCurrentPanel", "fetch")))
        loader.invokeBridge("closeCurrentPanel", JSONObject(), callback) { throw it }
        // A success reply carries code 1 in its payload, the same code the toast bridge returns.
        assertEquals(1, answers.last().getInt("code"))
        assertFalse(panel.isShowing)
        // Closing releases the panel's kit as well as hiding the dialog: kitInstance is null
        // afterwards.
        assertNull(view.kitInstance)
    }
}
