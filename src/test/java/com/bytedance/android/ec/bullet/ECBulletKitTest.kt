package com.bytedance.android.ec.bullet

import android.app.Activity
import android.net.Uri
import com.bytedance.android.ec.bullet.config.BulletGlobals
import com.bytedance.android.ec.bullet.widgets.ECBulletBottomDialog
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The EC Bullet kit ("e_commerce") and the bottom-sheet panel that its page closes. */
@RunWith(RobolectricTestRunner::class)
class ECBulletKitTest {
    @Test
    fun aPanelPageOfTheEcPackageClosesItsPanel() {
        BulletGlobals.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val view = BulletContainerView(activity).apply {
            id = R.id.bullet_container_view
            bindCoreProvider(ECBulletDefaults.lazyKit.value)
        }
        val panel = ECBulletBottomDialog(activity).apply { contentView = view }
        panel.show()
        view.load(SchemaBuilder().withUri(Uri.parse("https://h5.example/cart")).withPackages(listOf("e_commerce")).toUriBuilder().build())
        val loader = (view.kitInstance as BaseSession).currentLoader!!
        assertTrue(loader.getBridges().keys.containsAll(listOf("toast", "closeCurrentPanel")))
        val answers = mutableListOf<JSONObject>()
        loader.invokeBridge("closeCurrentPanel", JSONObject(), object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) { answers.add(data) }
            override fun onError(code: Int, message: String) = throw AssertionError(message)
        }) { throw it }
        assertEquals(1, answers.single().getInt("code"))
        assertFalse(panel.isShowing)
        assertEquals(null, view.kitInstance)
    }
}
