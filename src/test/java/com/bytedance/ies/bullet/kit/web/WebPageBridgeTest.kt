/*
 * Drives a web page's JS bridge calls through the Bullet container without running any script.
 * open launches the webview route from the main activity and returns the container activity and
 * its WebView. call pushes one JSON message into the JS2NativeBridge interface, runs the main
 * looper, and parses the answer out of the last JavaScript the WebView evaluated. The tests cover
 * the shareAweme and submitResult bridges, the ZmCertJsModule interface name, and a page served by
 * the local backend whose embedded call list is replayed.
 */
package com.bytedance.ies.bullet.kit.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import com.bytedance.ies.web.jsbridge.JsBridge
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.commercialize.event.SubmitSuccessEvent
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.web.jsbridge.ZmCertJsModule
import org.greenrobot.eventbus.Subscribe
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.search.SearchTestSupport
import localbackend.LocalBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** A web page's JS bridge calls, as the web kit's session hands them to the page's bridges. */
@RunWith(RobolectricTestRunner::class)
class WebPageBridgeTest {
    companion object {
        /** The page at url in the Bullet container, opened by route from the launcher, and its web view. */
        fun open(url: String): Pair<Activity, WebView> {
            val main = Robolectric.buildActivity(MainActivity::class.java,
                Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://webview/?url=" + Uri.encode(url)))).setup().get()
            val screen = Robolectric.buildActivity(BulletContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            return screen to (screen.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout).getChildAt(0) as WebView
        }

        /** The page's call (as its script sends it) and the message that answers it. */
        fun call(web: WebView, call: String): JSONObject {
            (shadowOf(web).getJavascriptInterface("JS2NativeBridge") as JsBridge).call(call)
            // Runs the tasks queued on the main looper, so an answer posted there has been
            // evaluated before lastEvaluatedJavascript is read.
            shadowOf(Looper.getMainLooper()).idle()
            val js = shadowOf(web).lastEvaluatedJavascript
            assertTrue(js, js.startsWith("javascript:JSBridge._handleMessageFromApp("))
            // The answer is the single argument of _handleMessageFromApp: the text after the first
            // "(" and before the last ")". For example,
            // javascript:JSBridge._handleMessageFromApp({...}) yields {...}.
            return JSONObject(js.substringAfter("(").substringBeforeLast(")"))
        }
    }

    /**
     * EventBus subscriber that counts SubmitSuccessEvent posts. It is registered only for the two
     * submitResult calls and unregistered in finally, so a failed assertion does not leave it
     * subscribed.
     */
    class Submits {
        var count = 0

        @Subscribe
        fun onSubmit(event: SubmitSuccessEvent) {
            count++
        }
    }

    @Test
    fun theAppsPageBridgesShareAVideoAndPostASubmitSuccess() {
        val (screen, web) = open("https://h5.example/form")
        val shared = call(web, """{"func":"shareAweme","__callback_id":"s1","params":{"aweme_id":"6801","title":"Cats"}}""")
        // Code 1 in __params marks success. The share starts an activity whose intent wraps, under
        // EXTRA_INTENT, a send intent with the title, a space and the backend host's /share/video/
        // URL for the aweme_id.
        assertEquals(1, shared.getJSONObject("__params").getInt("code"))
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Cats " + System.getProperty(LocalBackend.HOST_PROPERTY) + "/share/video/6801", send.getStringExtra(Intent.EXTRA_TEXT))

        val submits = Submits()
        EventBus2.register(submits)
        try {
            // submit_result 0 posts no event, while 1 posts exactly one and still answers under
            // the call's callback id r1.
            call(web, """{"func":"submitResult","__callback_id":"r1","params":{"submit_result":0}}""")
            assertEquals(0, submits.count)
            assertEquals("r1", call(web, """{"func":"submitResult","__callback_id":"r1","params":{"submit_result":1}}""").getString("__callback_id"))
            assertEquals(1, submits.count)
        } finally {
            EventBus2.unregister(submits)
        }
        // The cert module, under the name of its resource
        assertTrue(shadowOf(web).getJavascriptInterface(screen.getString(R.string.zm_cert_module_name)) is ZmCertJsModule)
    }

    @Test
    fun aPagesCallsReachItsBridgesAndTheAnswersReachThePage() {
        // The local backend must be running before the page URL below is read and opened. The call
        // list is taken from the page's script element with id calls.
        SearchTestSupport.startBackend()
        val page = System.getProperty(LocalBackend.HOST_PROPERTY) + "/download/bridge_page.html"
        // The calls that the page's script sends (Robolectric's WebView runs no JS).
        val calls = JSONArray(URL(page).readText().substringAfter("id=\"calls\">").substringBefore("</script>"))
        val (screen, web) = open(page)
        // Answers come back in call order, cb1 to cb3. They hold app info carrying this app's
        // packageName, a non-empty container_id, and code 0 with "noSuchMethod not found" for the
        // unknown call.
        val answers = (0 until calls.length()).map { i -> call(web, calls.getJSONObject(i).toString()) }
        assertEquals(listOf("cb1", "cb2", "cb3"), answers.map { it.getString("__callback_id") })
        val appInfo = answers[0].getJSONObject("__params")
        assertEquals(1, appInfo.getInt("code"))
        assertEquals(screen.packageName, appInfo.getJSONObject("data").getString("packageName"))
        assertTrue(answers[1].getJSONObject("__params").getJSONObject("data").getString("container_id").isNotEmpty())
        val unknown = answers[2].getJSONObject("__params")
        assertEquals(0, unknown.getInt("code"))
        assertEquals("noSuchMethod not found", unknown.getString("msg"))
    }
}
