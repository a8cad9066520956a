/*
 * Loads pages into a Bullet container, with or without the ad package, to see what the ad kit
 * provider adds. The ad page answers getWebViewInfo with its url and visibility, and turns
 * playerTriggerTime into an IntPair event on EventBus2. An app ad page hands its WebView's apk
 * download to the TTDownloader. A page with no package lacks the ad and cash desk bridges.
 */
package com.ss.android.ugc.aweme.bullet.provider

import android.net.Uri
import android.webkit.WebView
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.kit.web.WebKitSession
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.ugc.aweme.ad.event.IntPair
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.utils.EventBus2
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An ad page (package ad_commerce) in its Bullet container, as the app's core registers the ad kit provider. */
@RunWith(RobolectricTestRunner::class)
class AdBulletKitProviderTest {
    private val answers = mutableListOf<JSONObject>()
    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) { answers.add(data) }
        override fun onError(code: Int, message: String) { throw AssertionError("$code $message") }
    }

    /**
     * Collects each IntPair posted while it is registered with EventBus2.
     */
    class Receiver {
        val pairs = mutableListOf<IntPair>()

        @Subscribe
        fun onPair(pair: IntPair) {
            pairs.add(pair)
        }
    }

    /**
     * packages becomes the schema's packages list, so calling with no packages gives a page with
     * no package.
     */
    private fun page(url: String, vararg packages: String): BaseSession {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse(url)).withPackages(packages.toList()).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    @Test
    fun adPageAnswersItsWebViewInfoAndPostsTheTriggerTime() {
        val session = page("https://h5.example/ad?ad_id=7", BulletCoreProvider.AD_PACKAGE)
        session.currentLoader!!.invokeBridge("getWebViewInfo", JSONObject(), callback) { throw it }
        val info = answers.single().getJSONObject("data")
        assertEquals("https://h5.example/ad?ad_id=7", info.getString("url"))
        // The page reports itself as not visible in this setup.
        assertFalse(info.getBoolean("visible"))

        val receiver = Receiver()
        EventBus2.register(receiver)
        session.currentLoader!!.invokeBridge("playerTriggerTime", JSONObject().put("time", 1500), callback) { throw it }
        EventBus2.unregister(receiver)
        // The time 1500 arrives as the pair's first value; the receiver is unregistered before the
        // check, so nothing later is counted.
        assertEquals(1500, receiver.pairs.single().first)
    }

    @Test
    fun appAdPageDownloadsItsAppThroughTheTTDownloader() {
        val apk = "https://cdn.example/ad_app.apk"
        // bundle_disable_download_dialog=1 is set, and the test expects the download to have
        // started right after onDownloadStart returns.
        val session = page("https://h5.example/ad?ad_id=7&bundle_is_from_app_ad=1&bundle_disable_download_dialog=1" +
            "&bundle_download_url=" + Uri.encode(apk), BulletCoreProvider.AD_PACKAGE)
        val webView: WebView = (session as WebKitSession).webView!!
        val downloader = TTDownloader.inst(RuntimeEnvironment.getApplication())
        assertFalse(downloader.isStarted(apk))
        // Calls the WebView's registered download listener with an apk mime type, as the page
        // would for an apk link; the content length is 0 and the content disposition is empty.
        shadowOf(webView).downloadListener.onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 0)
        assertTrue(downloader.isStarted(apk))
    }

    @Test
    fun pagesOfNoPackageHaveNoAdOrDouplusBridges() {
        val bridges = page("https://h5.example/page").currentLoader!!.getBridges().keys
        assertFalse(bridges.contains("getWebViewInfo"))
        assertFalse(bridges.contains("CJModalView"))
        // The ad package page carries the ad bridges, including the live appointment query.
        assertTrue(page("https://h5.example/ad", BulletCoreProvider.AD_PACKAGE).currentLoader!!.getBridges().keys
            .containsAll(listOf("getWebViewInfo", "playerTriggerTime", "openAdLandPageLinks", "queryLiveAppointment")))
    }
}
