/*
 * Opens a Lynx mini app through the platform service against the local backend and follows it
 * until the page renders. It then drives the page's BDLynxModule with an async API, an unknown API
 * and sync storage calls. The same test then checks three failing launches. An offline meta is
 * reported to the listener. A link to an app the meta server doesn't know, opened through the
 * mini-app service proxy, is logged as failed. A scheme with no app id is refused by open at once.
 */
package com.bytedance.bdp.app.lynxapp

import android.content.Intent
import com.bytedance.bdp.app.lynxapp.api.BDLynxModule
import com.bytedance.bdp.appbase.base.ui.listener.UiStatusBarInitializer
import com.bytedance.bdp.appbase.view.ViewWindowActivity
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.tasm.LynxView
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList

/** A Lynx mini app opened through the BDP platform: meta, package, page render and its JS API bridge. */
@RunWith(RobolectricTestRunner::class)
class LynxAppLaunchTest {
    /**
     * Launch errors the listener hears after open has returned.
     */
    private val errors = CopyOnWriteArrayList<BdpError>()
    private val listener = object : BdpAppStatusListener {
        override fun onBdpAppError(error: BdpError) {
            errors.add(error)
        }

        override fun onAppFinish() {}
    }

    /**
     * Returns null when the launch was accepted, or an error found at once.
     */
    private fun open(appId: String): BdpError? = BdpManager.getInst().getService(BdpPlatformService::class.java)
        .open("sslocal://microapp?app_id=$appId&tech_type=4", BdpStartUpParam(), listener)

    @Test
    fun openedAppRendersItsPackagedPageAndAnswersJsApiCalls() {
        SearchTestSupport.startBackend()
        assertNull(open("tt_lynx1"))
        var started: Intent? = null
        SearchTestSupport.await {
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            started != null
        }
        Robolectric.buildActivity(ViewWindowActivity::class.java, started).setup()
        // Searches from the root view of the most recently registered live window. It is a lambda
        // so that each call looks again.
        val lynxView = { UiStatusBarInitializer.viewWindowRefs.mapNotNull { it?.get() }.last().rootView.findLynxView() }
        SearchTestSupport.await { lynxView()?.template != null }
        // The template bytes, read as a string, must begin with the template's header comment.
        assertTrue(String(lynxView()!!.template).startsWith("// Lynx template"))
        assertEquals("tt_lynx1", JSONObject(lynxView()!!.templateData).getString("appId"))

        val module = lynxView()!!.getModule("BDLynxModule") as BDLynxModule
        val answers = CopyOnWriteArrayList<String>()
        val callback = Callback { args -> answers.add(args[0].toString()) }
        // An empty sync answer marks an async API whose answer goes to the callback.
        assertEquals("", module.invoke("getAdSiteBaseInfo", JavaOnlyMap(), callback))
        SearchTestSupport.await { answers.isNotEmpty() }
        assertEquals("getAdSiteBaseInfo:ok", JSONObject(answers[0]).getString("errMsg"))
        // An unknown API answers synchronously, with a message containing "no exist api".
        assertTrue(module.invoke("noSuchApi", JavaOnlyMap(), callback).contains("no exist api"))
        // The app's own APIs (ApiHandlerFactory): storage kept per app.
        val entry = JavaOnlyMap().apply { put("key", "greeting"); put("data", "hi") }
        assertEquals("setStorageSync:ok", JSONObject(module.invoke("setStorageSync", entry, callback)).getString("errMsg"))
        val read = JSONObject(module.invoke("getStorageSync", JavaOnlyMap().apply { put("key", "greeting") }, callback))
        assertEquals("hi", read.getString("data"))
        // getStorageSync without a key answers synchronously, with a message that mentions the
        // key.
        assertTrue(module.invoke("getStorageSync", JavaOnlyMap(), callback).contains("key"))

        // An app whose meta is offline does not launch: the opener hears why.
        assertNull(open("tt_lynx_offline"))
        SearchTestSupport.await { errors.isNotEmpty() }
        // errors[0] is this app's error, since nothing earlier in the test reached the listener.
        assertEquals(-91003, errors[0].code)

        // A link to an app that the meta server doesn't know, opened as the app's links open it
        // (the mini-app service), starts and ends in the launch's failure.
        val link = "sslocal://microapp?app_id=tt_nobody&start_page=pages%2Findex"
        assertTrue(MiniAppServiceProxy.inst().service.openMiniApp(RuntimeEnvironment.getApplication(), link, ExtraParams()))
        // The failure shows only in the MiniAppRuntime log, as a line starting with "failed" and
        // the link and containing the code.
        SearchTestSupport.await { ShadowLog.getLogsForTag("MiniAppRuntime").any { it.msg.startsWith("failed $link") && it.msg.contains("-91002") } }
        // A link that names no app ends in the launch's app id check.
        assertEquals(-91001, BdpManager.getInst().getService(BdpPlatformService::class.java)
            .open("sslocal://microapp?tech_type=4", BdpStartUpParam(), listener)?.code)
    }

    /**
     * Depth-first search: the view itself first, then children in index order, with null when no
     * LynxView is found.
     */
    private fun android.view.View.findLynxView(): LynxView? {
        if (this is LynxView) return this
        if (this is android.view.ViewGroup) {
            for (i in 0 until childCount) getChildAt(i).findLynxView()?.let { return it }
        }
        return null
    }
}
