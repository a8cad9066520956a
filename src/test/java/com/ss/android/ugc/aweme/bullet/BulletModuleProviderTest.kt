/*
 * Checks what the app's Bullet module provider gives every page. The page helper opens a container
 * activity, loads a page and hands back its session, whose loader runs bridges by name. The tests
 * call bridges and read their answers from one shared callback in call order. They also check the
 * Lynx behaviours and broadcast delegate, and the React Native footprint packages.
 */
package com.ss.android.ugc.aweme.bullet

import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.BulletInstance
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.lynx.tasm.behavior.LynxContext
import com.ss.android.ugc.aweme.bullet.bridge.common.BroadcastMethod
import com.ss.android.ugc.aweme.commerce.sdk.rn.footprint.FootprintBulletProvider
import com.ss.android.ugc.aweme.commerce.sdk.rn.footprint.FootprintReactPackage
import com.ss.android.ugc.aweme.components.video.playbox.DeclarativeVideoPlayBox
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The global bridge set and the kit delegates that the app's init registers with every Bullet page. */
@RunWith(RobolectricTestRunner::class)
class BulletModuleProviderTest {
    /**
     * JUnit builds a new test instance per test, so this list starts empty in each test and holds
     * answers in call order.
     */
    private val answers = mutableListOf<JSONObject>()
    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) { answers.add(data) }
        // Errors are stored as JSON too, with the code under "error" and the message under "msg".
        override fun onError(code: Int, message: String) { answers.add(JSONObject().put("error", code).put("msg", message)) }
    }

    /**
     * The session comes from the load's success callback; the !! means the load must call back
     * before load returns.
     */
    private fun page(): BaseSession {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/page")).toUriBuilder().build()
        // Any load failure is rethrown so the test fails at once.
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    @Test
    fun everyPageHasTheGroupsOfTheGlobalSet() {
        val loader = page().currentLoader!!
        val names = loader.getBridges().keys
        // common, proxies, main, search, commerce, legacy, web view, ad, download, IM, game centre
        assertTrue(names.toString(), names.containsAll(listOf("fetch", "close", "appInfo", "openMediumChallengeDetail",
            "getSearchHistory", "pay", "openAweme", "copyToClipboard", "sendAdLog", "download_app_ad",
            "leavePhoneNumber", "gameOrderApp")))
        // Answers: 0 is the set, 1 is the get of "coupon", 2 is the get with no key.
        loader.invokeBridge("setNativeItem", JSONObject().put("key", "coupon").put("value", "A1"), callback) { throw it }
        loader.invokeBridge("getNativeItem", JSONObject().put("key", "coupon"), callback) { throw it }
        loader.invokeBridge("getNativeItem", JSONObject(), callback) { throw it }
        assertEquals("A1", answers[1].getJSONObject("data").getString("value"))
        // A get without a key reaches onError with message "no key".
        assertEquals("no key", answers[2].getString("msg"))
    }

    @Test
    fun locationSelectOpensThePlaceOrElseThePickerOfPlaces() {
        val loader = page().currentLoader!!
        loader.invokeBridge("showLocationSelect", JSONObject().put("poi_id", "5"), callback) { throw it }
        loader.invokeBridge("showLocationSelect", JSONObject(), callback) { throw it }
        // With a poi_id the answer links to that place's detail; without one it links to the
        // anchor picker of type 4.
        assertEquals(listOf("aweme://poi/detail?poi_id=5", "aweme://anchor?anchor_type=4"),
            answers.map { it.optJSONObject("data")?.optString("url") })
    }

    @Test
    fun aLegacyMethodAnswersWithTheResultItFills() {
        val loader = page().currentLoader!!
        loader.invokeBridge("isAppInstalled", JSONObject().put("pkg_name", RuntimeEnvironment.getApplication().packageName), callback) { throw it }
        loader.invokeBridge("isAppInstalled", JSONObject().put("pkg_name", "com.example.none"), callback) { throw it }
        // Legacy answers put "installed" at the top level, 1 for the app's own package and 0 for
        // an unknown one.
        assertEquals(listOf(1, 0), answers.map { it.getInt("installed") })
    }

    @Test
    fun lynxPagesGetTheElementBehavioursAndTheBroadcastsOfOtherPages() {
        val context = RuntimeEnvironment.getApplication()
        val provider = BulletModuleProvider().h(ContextContainer())!!
        val behaviors = provider.createBehaviorProvider(ContextContainer())!!.getBehaviors()
        // The provider gives 20 element behaviours.
        assertEquals(20, behaviors.size)
        // The x-video element's UI wraps the declarative video play box.
        val video = behaviors.first { it.name == "x-video" }.createUI(LynxContext(context))!!
        assertTrue(video.view is DeclarativeVideoPlayBox)

        val events = mutableListOf<BridgeEvent>()
        val instance = object : BulletInstance {
            override val uri: Uri? = null
            override fun onEvent(event: BridgeEvent) { events.add(event) }
        }
        val delegate = provider.createBulletDelegate(ContextContainer())!!
        delegate.bind(instance)
        val pageContext = ContextContainer().apply { registerInstance(Context::class.java, context) }
        BroadcastMethod(pageContext).call(JSONObject().put("eventName", "cartChanged").put("params", JSONObject().put("count", 2)), callback)
        delegate.unbind(instance, null)
        // Sent after unbind, so the page must not receive it.
        BroadcastMethod(pageContext).call(JSONObject().put("eventName", "late"), callback)
        assertEquals(listOf("cartChanged"), events.map { it.getName() })
        // The params reach the page as the same JSON shape, with count 2.
        assertEquals(2, (events[0].getParams() as JSONObject).getInt("count"))
    }

    @Test
    fun reactNativePagesGetTheFootprintPackages() {
        val pf = ContextContainer()
        // single() fails unless each provider call yields exactly one package.
        val kitPackage = BulletModuleProvider().j(pf)!!.a().single() as FootprintBulletProvider
        val reactPackage = BulletModuleProvider().k(pf)!!.a().single() as FootprintReactPackage
        assertEquals(1, kitPackage.b(object : com.bytedance.ies.bullet.kit.rn.core.e {
            override val context: Context = RuntimeEnvironment.getApplication()
            // The stub's lookup returns null for any class asked for.
            override fun <T> a(clazz: Class<T>): T? = null
        }).size)
        assertEquals(1, reactPackage.createViewManagers(com.facebook.react.bridge.ReactApplicationContext(RuntimeEnvironment.getApplication())).size)
    }
}
