package com.bytedance.ies.bullet.kit.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import com.bytedance.ies.web.jsbridge.JsBridge
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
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
    @Test
    fun aPagesCallsReachItsBridgesAndTheAnswersReachThePage() {
        SearchTestSupport.startBackend()
        val page = System.getProperty(LocalBackend.HOST_PROPERTY) + "/download/bridge_page.html"
        // The calls that the page's script sends (Robolectric's WebView runs no JS).
        val calls = JSONArray(URL(page).readText().substringAfter("id=\"calls\">").substringBefore("</script>"))
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://webview/?url=" + Uri.encode(page)))).setup().get()
        val screen = Robolectric.buildActivity(BulletContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val web = (screen.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout).getChildAt(0) as WebView
        val bridge = shadowOf(web).getJavascriptInterface("JS2NativeBridge") as JsBridge
        val answers = (0 until calls.length()).map { i ->
            bridge.call(calls.getJSONObject(i).toString())
            shadowOf(Looper.getMainLooper()).idle()
            val js = shadowOf(web).lastEvaluatedJavascript
            assertTrue(js, js.startsWith("javascript:JSBridge._handleMessageFromApp("))
            JSONObject(js.substringAfter("(").substringBeforeLast(")"))
        }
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
