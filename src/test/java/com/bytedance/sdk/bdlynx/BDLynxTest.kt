/*
 * Drives the card container end to end under Robolectric. A card URI is wrapped in a deep link for
 * the main activity, the activity it starts is checked to be BDLynxActivity, and the card view
 * that activity loads is inspected. Templates and image configs are first written under the app's
 * files directory, at bdlynx/<group>/<card>, so the offline provider finds them there. Other tests
 * exercise single parts directly: the network template provider against a one-shot local socket
 * server, both image URL rewriters with the statuses their monitor sessions record, and the
 * component registry's same-name replacement.
 */
package com.bytedance.sdk.bdlynx

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bytedance.android.monitor.lynx.MonitorHub
import com.bytedance.sdk.bdlynx.c.MonitorSession
import com.bytedance.sdk.bdlynx.container.BDLynxActivity
import com.bytedance.sdk.bdlynx.core.LynxComponent
import com.bytedance.sdk.bdlynx.core.model.CardRequest
import com.bytedance.sdk.bdlynx.core.registry.ComponentRegistry
import com.bytedance.sdk.bdlynx.d.ResourceLoader
import com.bytedance.sdk.bdlynx.env.NetworkTemplateProvider
import com.bytedance.sdk.bdlynx.view.BDLynxView
import com.bytedance.sdk.bdlynx.view.FileUrlRewriter
import com.bytedance.sdk.bdlynx.view.ImageUrlRewriterV2
import com.lynx.tasm.LynxEnv
import com.lynx.tasm.provider.AbsTemplateProvider
import com.ss.android.ugc.aweme.main.MainActivity
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BDLynxTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Launches MainActivity with a deep link whose uri query holds the encoded card URI, and
     * asserts that the intent it starts resolves to BDLynxActivity. It then builds that activity
     * from the same intent and idles the main looper, so work posted during setup runs before the
     * view is looked up by R.id.lynx_view.
     */
    private fun openCard(card: String): BDLynxView {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://bdlynx/card?uri=" + Uri.encode(card)))).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BDLynxActivity::class.java.name, next.resolveActivity(main.packageManager).className)
        val screen = Robolectric.buildActivity(BDLynxActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.findViewById(R.id.lynx_view)
    }

    @Test
    fun aCardRouteShowsTheOfflineCardWithItsData() {
        // The application start must already have initialised the engine with exactly one
        // behavior, named svg.
        assertTrue(LynxEnv.inst().isInitialized)
        assertEquals(listOf("svg"), LynxEnv.inst().behaviors.map { it.name })
        val template = File(app.filesDir, "bdlynx/shop/banner/template.js").apply { parentFile!!.mkdirs(); writeText("card()") }
        // The data query is URL-encoded JSON. The view must receive it decoded, as {"n":1}, for
        // its template data.
        val view = openCard("bdlynx://shop/banner?data=%7B%22n%22%3A1%7D")
        assertArrayEquals(template.readBytes(), view.lynxView.template)
        assertEquals("{\"n\":1}", view.lynxView.templateData)
    }

    @Test
    fun anOfflineCardsImageUrlsPointAtItsOwnFiles() {
        val dir = File(app.filesDir, "bdlynx/deals/promo").apply { mkdirs() }
        File(dir, "template.js").writeText("promo()")
        File(dir, "pic.png").writeText("p")
        File(app.filesDir, "bdlynx/deals/config.json").writeText("{\"promo\":{\"prefix\":[\"https://img.shop/\"]}}")
        val webp = File(app.filesDir, "bdlynx/deals_resource/img/a.webp").apply { parentFile!!.mkdirs(); writeText("w") }
        val view = openCard("bdlynx://deals/promo").lynxView
        // By the card's resource entry, beside its source; by the group and card that the URL names.
        assertEquals("file:" + File(dir, "pic.png").canonicalPath, view.redirectImageUrl("https://img.shop/pic.png?w=2"))
        // With gecko_format=webp, the .png name is replaced by .webp and looked up under the
        // group's resource directory, here deals_resource/img/a.webp.
        assertEquals("file:" + webp.path, view.redirectImageUrl("https://img.shop/img/a.png?groupId=deals&cardId=promo&gecko_format=webp"))
        // A URL that matches no configured prefix comes back unchanged.
        assertEquals("https://cdn.other/x.png", view.redirectImageUrl("https://cdn.other/x.png"))
    }

    @Test
    fun anOpenedCardIsTimedAndCheckedForBlanknessTwoSecondsAfterItsFinish() {
        File(app.filesDir, "bdlynx/shop/tile/template.js").apply { parentFile!!.mkdirs(); writeText("tile()") }
        val view = openCard("bdlynx://shop/tile").lynxView
        // MonitorHub keeps perf times per view. The start, first-screen and finish times must all
        // be set and must not go backwards.
        val record = MonitorHub.instance.perfCache[view]!!
        assertTrue(record.startTime > 0 && record.firstScreenTime >= record.startTime && record.finishTime >= record.firstScreenTime)
        val upload = MonitorHub.instance.viewRegistry.getViewInfo(view)!!.webMonitor
        // The blank check runs on the main looper about two seconds after the finish. The test
        // therefore keeps idling the looper, with real sleeps in between, for up to ten seconds
        // until an event has been sent.
        val deadline = System.currentTimeMillis() + 10000
        while (upload.sent.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also fails unless exactly one event was uploaded.
        val blank = upload.sent.single()
        assertEquals("blank", blank.getString("event_type"))
        // The engine stand-in draws nothing, so the card's view has no exposed cell.
        assertEquals(0.0, blank.getJSONObject("native_info").getDouble("effective_percentage"), 0.0)
    }

    @Test
    fun aCardThatNoProviderHasShowsNothingAndSslocalLoadsItsQuery() {
        // No template.js exists under shop/missing, so no provider answers and the view is left
        // without a template URL.
        assertNull(openCard("bdlynx://shop/missing").lynxView.templateUrl)
        val file = File(app.filesDir, "local.js").apply { writeText("local()") }
        val view = openCard("sslocal://lynx?" + file.path)
        assertArrayEquals(file.readBytes(), view.lynxView.template)
    }

    @Test
    fun templatesAreFetchedOffTheMainThreadAndAnsweredOnIt() {
        // Port 0 lets the OS pick a free port. The server thread reads the request, replies with
        // the three-byte body tpl, and closes the connection; use closes the server socket after
        // the assertions.
        ServerSocket(0).use { server ->
            Thread {
                server.accept().use { s ->
                    s.getInputStream().read(ByteArray(4096))
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 3\r\nConnection: close\r\n\r\ntpl".toByteArray())
                }
            }.start()
            // The callback sets answer. onMain records whether onSuccess ran on the main looper,
            // and onFailed prefixes its message so that a failure cannot equal tpl.
            var answer: String? = null
            var onMain = false
            NetworkTemplateProvider().loadTemplate("http://127.0.0.1:${server.localPort}/t.js", object : AbsTemplateProvider.Callback {
                override fun onSuccess(template: ByteArray) {
                    answer = String(template); onMain = Looper.myLooper() == Looper.getMainLooper()
                }

                override fun onFailed(msg: String) {
                    answer = "failed $msg"
                }
            })
            val deadline = System.currentTimeMillis() + 10000
            // The answer is delivered through the main looper, which Robolectric runs only when it
            // is idled. The test idles it in a loop until an answer arrives or ten seconds pass.
            while (answer == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("tpl", answer)
            assertTrue(onMain)
        }
    }

    @Test
    fun imageUrlsAreRewrittenFromEachGroupsOwnConfigAndStayInsideTheRoot() {
        val root = File(app.filesDir, "gecko")
        // Writes gecko/<name>/config.json, which maps card c1 to a single prefix, plus an image at
        // <name>_resource/img/a.webp.
        fun group(name: String, prefix: String) {
            File(root, name).mkdirs()
            File(root, "$name/config.json").writeText("{\"c1\":{\"prefix\":[\"$prefix\"]}}")
            File(root, "${name}_resource/img").mkdirs()
            File(root, "${name}_resource/img/a.webp").writeText("x")
        }
        group("g1", "https://cdn.one/")
        group("g2", "https://cdn.two/")
        // The loader resolves a channel to its directory under root, and to null when that
        // directory does not exist.
        val rewriter = ImageUrlRewriterV2(object : ResourceLoader {
            override fun getFilePath(channel: String) = File(root, channel).takeIf { it.exists() }?.path
        })
        // Statuses are recorded on the session set on the rewriter, although each call passes an
        // empty CardRequest. The group and card come from the URL's query.
        val session = MonitorSession(CardRequest("g1", "c1"), null)
        rewriter.monitorSession = session
        val card = CardRequest()
        val one = rewriter.rewriteUrl(card, "https://cdn.one/img/a.png?groupId=g1&cardId=c1&gecko_format=webp")
        assertEquals("file:" + File(root, "g1_resource/img/a.webp").path, one)
        // The prefix is looked up in the config of the group that groupId names, so cdn.two
        // resolves only through g2's config.
        val two = rewriter.rewriteUrl(card, "https://cdn.two/img/a.png?groupId=g2&cardId=c1&gecko_format=webp")
        assertEquals("file:" + File(root, "g2_resource/img/a.webp").path, two)
        // A .. segment that would climb out of g1's resource directory into g2's gives null.
        assertNull(rewriter.rewriteUrl(card, "https://cdn.one/../g2_resource/img/a.webp?groupId=g1&cardId=c1"))
        // A groupId of .. also gives null.
        assertNull(rewriter.rewriteUrl(card, "https://cdn.one/img/a.png?groupId=..&cardId=c1"))
        // Each call records one status, in order: the two resolved rewrites succeed and the two
        // refused ones fail.
        assertEquals(listOf("success", "success", "fail", "fail"), session.imgRewriteStatuses.map { it.status })
    }

    @Test
    fun fileRewriterFindsAPrefixedImageBesideTheCardSource() {
        val dir = File(app.filesDir, "bdlynx/shop/banner").apply { mkdirs() }
        File(dir, "pic.png").writeText("p")
        File(app.filesDir, "bdlynx/shop/config.json").writeText("{\"banner\":{\"prefix\":[\"https://img.shop/\"]}}")
        val rewriter = FileUrlRewriter()
        rewriter.monitorSession = MonitorSession(CardRequest("shop", "banner"), null)
        // source points at the card's directory. The path left after the prefix, pic.png, is
        // resolved there, and the ?w=1 query is dropped.
        val card = CardRequest("shop", "banner").apply { source = dir.path }
        assertEquals("file:" + File(dir, "pic.png").canonicalPath, rewriter.rewriteUrl(card, "https://img.shop/pic.png?w=1"))
        // This rewriter answers null for an unmatched URL, whereas the view's redirect in an
        // earlier test returned such a URL unchanged.
        assertNull(rewriter.rewriteUrl(card, "https://other/pic.png"))
        // The failed status, at index 1, still records the original URL.
        assertEquals("https://other/pic.png", rewriter.monitorSession.imgRewriteStatuses[1].originResUrl)
    }

    @Test
    fun aComponentOfTheSameNameReplacesTheOldOne() {
        val events = ArrayList<String>()
        // Each component logs tag+ when created and tag- when destroyed, and every one shares the
        // name biz.
        fun component(tag: String) = object : LynxComponent {
            override fun getName() = "biz"
            override fun onCreate() { events.add("$tag+") }
            override fun onDestroy() { events.add("$tag-") }
        }
        ComponentRegistry.registerComponent(component("a"))
        ComponentRegistry.registerComponent(component("b"))
        // Registering creates the component at once. A second component under the same name
        // destroys the first before the new one is created.
        assertEquals(listOf("a+", "a-", "b+"), events)
    }
}
