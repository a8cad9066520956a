package com.bytedance.ies.bullet.kit.lynx

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A Lynx page in the app's Bullet core: the Lynx kit builds its view with the default package's XElement behaviours. */
@RunWith(RobolectricTestRunner::class)
class LynxKitTest {
    @Test
    fun aLynxPageGetsTheXElementBehavioursAndRendersItsTemplate() {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val page = "aweme://lynxview/?channel=fe_test&bundle=template.js"
        val uri = SchemaBuilder().withUri(Uri.parse(page)).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        val lynxPage = session as LynxKitSession
        val names = lynxPage.behaviors.map { it.name }
        assertTrue(names.toString(), names.containsAll(listOf("x-text", "x-inline-text", "x-inline-truncation", "x-picker", "image")))
        assertEquals(page, lynxPage.lynxView!!.templateUrl)
    }
}
