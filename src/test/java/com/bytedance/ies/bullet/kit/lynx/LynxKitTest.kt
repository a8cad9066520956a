package com.bytedance.ies.bullet.kit.lynx

import android.net.Uri
import com.bytedance.android.ec.bullet.widgets.ECBulletBottomDialog
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.kit.web.WebPageBridgeTest
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.bullet.BulletEventObserver
import com.ss.android.ugc.aweme.commerce.sdk.setting.LynxAwemeSetting
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.utils.GeckoUtils
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Bullet Lynx pages: the Lynx kit renders a page's bundle from its channel's offline package, with the default package's XElement behaviours. */
@RunWith(RobolectricTestRunner::class)
class LynxKitTest {
    private val coupon = File("stubs/localbackend/data/download/gecko/aweme_offline/fe_lynx_commerce_cart/coupon/template.js")

    /** The app's start: once the device and settings are there, Gecko brings its packages from the packages' server. */
    @Before
    fun awaitOfflinePackages() {
        SearchTestSupport.startBackend()
        SearchTestSupport.await { GeckoUtils.getClient()?.getChannelDir("fe_lynx_commerce_cart")?.resolve("coupon/template.js")?.isFile == true }
    }

    /** Loads the page in the app's Bullet core: its session, or what failed it. */
    private fun load(page: String): Pair<BulletContainerImpl, Result<BaseSession>> {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var result: Result<BaseSession>? = null
        container.load(SchemaBuilder().withUri(Uri.parse(page)).toUriBuilder().build(), ContextContainer(), {}, {},
            { instance, _, _ -> result = Result.success(instance as BaseSession) }, { result = Result.failure(it) })
        return container to result!!
    }

    @Test
    fun aCommercePanelsLynxPageRendersItsBundleFromTheOfflinePackage() {
        val (_, web) = WebPageBridgeTest.open("https://h5.example/goods")
        val page = LynxAwemeSetting.lynx.cartCoupon
        WebPageBridgeTest.call(web, JSONObject().put("func", "openPanel").put("__callback_id", "p1")
            .put("params", JSONObject().put("url", page)).toString())
        val panel = (ShadowDialog.getLatestDialog() as ECBulletBottomDialog).contentView as BulletContainerView
        val lynxPage = panel.kitInstance as LynxKitSession
        val names = lynxPage.behaviors.map { it.name }
        assertTrue(names.toString(), names.containsAll(listOf("x-text", "x-inline-text", "x-inline-truncation", "x-picker", "image")))
        assertArrayEquals(coupon.readBytes(), lynxPage.lynxView!!.template)
        assertEquals(page, lynxPage.lynxView!!.templateUrl)
        // Its first screen is reported with its height, a zero height also as an error
        val logs = ShadowLog.getLogsForTag("MonitorUtils").map { it.msg }
        assertTrue(logs.toString(), logs.any { it.startsWith("search_lynx_status") && it.contains(lynxPage.sessionId) })
        assertTrue(logs.toString(), logs.any { it.startsWith("lynx_height_error_data") })
    }

    @Test
    fun aPageWhoseChannelIsNotOnTheDeviceFailsItsLoad() {
        // The Lynx kit fails it (the core's next kit, React Native, has no engine to take it either)
        assertTrue(load("aweme://lynxview/?channel=fe_lynx_elsewhere&bundle=template.js").second.isFailure)
    }

    @Test
    fun aLynxPageGetsItsDebugDataAndBroadcastsUntilItEnds() {
        System.setProperty("aweme.lynx_durl_base_url", System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/")
        try {
            val (container, loaded) = load("aweme://lynxview/?channel=fe_lynx_commerce_cart&bundle=coupon/template.js&durl=download/bridge_page.html")
            val view = (loaded.getOrThrow() as LynxKitSession).lynxView!!
            // The delegate fetched the page's durl data for it
            SearchTestSupport.await { view.globalEvents.any { it.key == "data" } }
            assertTrue(view.globalEvents.first { it.key == "data" }.value[0].toString().contains("JS2NativeBridge"))
            // Another page's broadcast reaches it
            EventBus2.post(BulletEventObserver.BroadCastEvent("cartChanged", JSONObject().put("count", 2)))
            assertEquals("cartChanged", view.globalEvents.last().key)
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
