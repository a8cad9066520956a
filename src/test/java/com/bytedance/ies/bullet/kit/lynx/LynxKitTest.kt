package com.bytedance.ies.bullet.kit.lynx

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.bullet.BulletEventObserver
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.utils.EventBus2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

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

    @Test
    fun aLynxPageGetsItsDebugDataBroadcastsAndHeightReportUntilItEnds() {
        SearchTestSupport.startBackend()
        System.setProperty("aweme.lynx_durl_base_url", System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/")
        try {
            val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
            val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
            var session: BaseSession? = null
            val page = "aweme://lynxview/?channel=fe_test&bundle=template.js&durl=download/bridge_page.html"
            container.load(SchemaBuilder().withUri(Uri.parse(page)).toUriBuilder().build(), ContextContainer(), {}, {},
                { instance, _, _ -> session = instance as BaseSession }, { throw it })
            val view = (session as LynxKitSession).lynxView!!
            // The delegate fetched the page's durl data for it
            SearchTestSupport.await { view.globalEvents.any { it.key == "data" } }
            assertTrue(view.globalEvents.first { it.key == "data" }.value[0].toString().contains("JS2NativeBridge"))
            // Another page's broadcast reaches it
            EventBus2.post(BulletEventObserver.BroadCastEvent("cartChanged", JSONObject().put("count", 2)))
            assertEquals("cartChanged", view.globalEvents.last().key)
            // Its first screen (the engine rendered its template) is reported with its height, a zero height also as an error
            view.renderTemplateWithBaseUrl(ByteArray(1), "{}", page)
            val logs = ShadowLog.getLogsForTag("MonitorUtils").map { it.msg }
            assertTrue(logs.toString(), logs.any { it.startsWith("search_lynx_status") && it.contains(session!!.sessionInfo.sessionId) })
            assertTrue(logs.toString(), logs.any { it.startsWith("lynx_height_error_data") })
            // Once it ends, broadcasts no longer reach it
            container.release()
            val count = view.globalEvents.size
            EventBus2.post(BulletEventObserver.BroadCastEvent("cartChanged", null))
            assertEquals(count, view.globalEvents.size)
        } finally {
            System.clearProperty("aweme.lynx_durl_base_url")
        }
    }
}
