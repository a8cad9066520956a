/*
 * Exercises the Bullet container under Robolectric. It covers routing a web URL from the main
 * activity into the container activity's WebView, session reuse across two loads in one container,
 * and rejection of URIs that no kit takes. It also covers fallback-URI handling in the processor
 * chains, bridge calls through a session's loader, and WebView callbacks forwarded to a client the
 * host supplies. Most tests go through the private load helper, which records the load callbacks'
 * results in a Load holder. Assertions read that holder as soon as load returns, so they rely on
 * the callbacks having run during the call.
 */
package com.bytedance.ies.bullet

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.FallbackUriParams
import com.bytedance.ies.bullet.core.kit.KitProcessUnit
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.UriFallbackHandler
import com.bytedance.ies.bullet.core.kit.UriMismatchException
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.processor.ChainProcessor
import com.bytedance.ies.bullet.core.processor.DefaultProcessorChain
import com.bytedance.ies.bullet.core.processor.TerminalProcessorChain
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.kit.web.KitContainerApi
import com.bytedance.ies.bullet.kit.web.WebKitProvider
import com.bytedance.ies.bullet.kit.web.stub.DefaultKitWebViewClient
import com.bytedance.ies.bullet.kit.web.stub.DefaultWebKitProvider
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BulletContainerTest {
    /**
     * Used both raw and wrapped by bulletUri; the routing test expects this exact string, query
     * included, as the WebView's last loaded URL.
     */
    private val page = "https://h5.example/page?a=1"

    /**
     * Wraps a plain page URL in a Bullet schema URI through SchemaBuilder. load therefore receives
     * the container's own URI form rather than the bare https address.
     */
    private fun bulletUri(page: String) = SchemaBuilder().withUri(Uri.parse(page)).toUriBuilder().build()

    /**
     * Holds what one load reported: the success callback fills instance, views and isNew, and the
     * failure callback fills error. Fields of the callback that did not run keep their defaults
     * (null, empty list, false).
     */
    private class Load(val container: BulletContainerImpl) {
        var instance: KitInstanceApi? = null
        var views = listOf<ViewWrapper<out View>>()
        var isNew = false
        var error: Throwable? = null
    }

    /**
     * With no container given, a new BulletContainerImpl is built on a freshly set-up Activity and
     * handed the core kit through onContainerReady before loading. Passing an existing container
     * is how a test loads twice into the same one. The two leading empty lambdas are load
     * callbacks these tests ignore.
     */
    private fun load(uri: Uri, inject: ContextContainer = ContextContainer(), container: BulletContainerImpl? = null): Load {
        val c = container ?: BulletContainerImpl(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
            .also { it.onContainerReady(BulletCoreProvider.get().kit) }
        return Load(c).also { l ->
            c.load(uri, inject, {}, {}, { instance, views, isNew ->
                l.instance = instance; l.views = views; l.isNew = isNew
            }, { l.error = it })
        }
    }

    @Test
    fun webviewRouteOpensThePageInTheBulletWebKit() {
        // Starts the main activity with the webview route, carrying the page URL-encoded in its
        // url parameter. The test expects it to start the Bullet container activity rather than
        // show the page itself.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://webview/?url=" + Uri.encode(page)))).setup().get()
        // nextStartedActivity is the intent the main activity fired; resolving it against the
        // package manager gives the class it targets.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BulletContainerActivity::class.java.name, next.resolveActivity(main.packageManager).className)
        val screen = Robolectric.buildActivity(BulletContainerActivity::class.java, next).setup().get()
        // The content root's first child is the container's FrameLayout, whose first child is the
        // WebView. The casts assume this nesting and throw ClassCastException if it changes.
        val root = screen.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout
        val web = root.getChildAt(0) as WebView
        assertEquals(page, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aSecondLoadReusesTheSessionAndItsViews() {
        // A first load into a fresh container reports isNew. The second load, of another page into
        // the same container, reports isNew false and returns the same session and view list. The
        // container can also find that session by its id.
        val first = load(bulletUri(page))
        assertTrue(first.isNew)
        val session = first.instance as Session
        val second = load(bulletUri("https://h5.example/other"), container = first.container)
        assertFalse(second.isNew)
        assertEquals(session, second.instance)
        assertEquals(first.views, second.views)
        assertEquals(session, first.container.getInstanceBySession(session.sessionInfo.sessionId))
    }

    @Test
    fun uriThatNoKitTakesOrThatLacksAPageIsRejected() {
        // The test expects no kit to accept this URI: the error is an
        // UnsupportedOperationException, no instance is reported, and no web kit instance is kept
        // by the container.
        val noKit = load(bulletUri("sslocal://card/x"))
        assertTrue(noKit.error is UnsupportedOperationException)
        assertNull(noKit.instance)
        assertNull(noKit.container.getInstanceByClass(com.bytedance.ies.bullet.kit.web.WebKitApi::class.java))
        // A bullet URI with only a packages parameter and no page fails earlier, while the URI is
        // parsed.
        val noPage = load(Uri.parse("bullet://bullet?packages=a"))
        assertTrue(noPage.error!!.message!!.startsWith("bullet uri parse failed"))
    }

    @Test
    fun aFailedKitHandsTheFallbackUriToTheNextButAMismatchDoesNot() {
        // The fallback URL is percent-encoded so its own x=1 stays inside the fallback_url value.
        // y=2 belongs to the original URI, and the test expects it to be carried onto the
        // fallback.
        val original = Uri.parse("https://h5.example/p?fallback_url=" + Uri.encode("https://h5.example/fb?x=1") + "&y=2")
        val seen = mutableListOf<Uri>()
        // Runs a two-processor DefaultProcessorChain with UriFallbackHandler: the first processor
        // always rejects with the given throwable, and the second records its input URI and
        // resolves. It returns the URI the chain finally resolved with, or null if it never
        // resolved.
        fun chain(first: Throwable): Uri? {
            seen.clear()
            var result: Uri? = null
            DefaultProcessorChain(listOf(
                object : ChainProcessor<KitProcessUnit> {
                    override fun process(input: KitProcessUnit, resolve: (KitProcessUnit) -> Unit, reject: (Throwable) -> Unit) = reject(first)
                },
                object : ChainProcessor<KitProcessUnit> {
                    override fun process(input: KitProcessUnit, resolve: (KitProcessUnit) -> Unit, reject: (Throwable) -> Unit) {
                        seen.add(input.uri); resolve(input)
                    }
                }), UriFallbackHandler).process(KitProcessUnit(original, ContextContainer()), { result = it.uri }, {})
            return result
        }
        // After an ordinary failure the next processor gets the fallback, giving path /fb, x=1
        // from the fallback and y=2 from the original.
        val fallback = chain(IOException("load failed"))!!
        assertEquals("/fb", fallback.path)
        assertEquals("1", fallback.getQueryParameter("x"))
        assertEquals("2", fallback.getQueryParameter("y"))
        val session = load(bulletUri(page)).instance as Session
        // After a UriMismatchException the chain still resolves, but with the original URI
        // unchanged. Building that exception needs a real session's kitApi.
        assertEquals(original, chain(UriMismatchException(session.kitApi, original)))
        // A URI with no fallback_url parameter parses to a null fallback value.
        assertNull(FallbackUriParams().apply { parse(Uri::class.java, Uri.parse(page)) }.fallbackUri.value)
    }

    @Test
    fun terminalChainStopsAtTheFirstFailure() {
        var ran = 0
        var error: Throwable? = null
        val failing = object : ChainProcessor<Int> {
            override fun process(input: Int, resolve: (Int) -> Unit, reject: (Throwable) -> Unit) = reject(IOException("no"))
        }
        val counting = object : ChainProcessor<Int> {
            override fun process(input: Int, resolve: (Int) -> Unit, reject: (Throwable) -> Unit) { ran++; resolve(input + 1) }
        }
        var result = 0
        // Two counting processors starting from 1 resolve 1 to 2 to 3, leaving ran at 2.
        TerminalProcessorChain(listOf(counting, counting)).process(1, { result = it }, {})
        assertEquals(3, result)
        // The first counting processor runs (ran becomes 3) and failing rejects. The last counting
        // processor must not run, so ran stays 3 and the error is the IOException.
        TerminalProcessorChain(listOf(counting, failing, counting)).process(1, {}, { error = it })
        assertEquals(3, ran)
        assertTrue(error is IOException)
    }

    @Test
    fun bridgesOfTheAppsBundleAnswerCallsOfItsPages() {
        // Answers every call with the v parameter under the key echo.
        val echo = object : AbstractBridge(ContextContainer()) {
            override val name = "echo"
            override fun call(params: JSONObject, callback: Bridge.Callback2) = callback.onSuccess(JSONObject().put("echo", params.get("v")))
        }
        // Re-initialises the core provider with a bridge list holding echo before loading, so the
        // loaded session's loader can find it by name.
        BulletCoreProvider.init(RuntimeEnvironment.getApplication()) { listOf(echo) }
        val session = load(bulletUri(page)).instance as com.bytedance.ies.bullet.core.kit.BaseSession
        var answer: JSONObject? = null
        var error: Throwable? = null
        val callback = object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) { answer = data }
            override fun onError(code: Int, message: String) {}
        }
        // The callback receives the bridge's answer, and the last lambda receives lookup failures;
        // 7 goes in as v and comes back as echo.
        session.currentLoader!!.invokeBridge("echo", JSONObject().put("v", 7), callback) { error = it }
        assertEquals(7, answer!!.get("echo"))
        // An unregistered name goes to the failure lambda with the message "<name> not found"
        // instead of reaching the callback.
        session.currentLoader!!.invokeBridge("nope", JSONObject(), callback) { error = it }
        assertEquals("nope not found", error!!.message)
    }

    @Test
    fun webViewCallbacksGoToTheHostsClientAndUnimplementedOnesKeepTheDefault() {
        val finished = mutableListOf<String?>()
        // Overrides only onPageFinished, so every other callback keeps the DefaultKitWebViewClient
        // behaviour.
        val client = object : DefaultKitWebViewClient() {
            override fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) { finished.add(url) }
        }
        // The client reaches the web kit through a WebKitProvider registered in the injected
        // ContextContainer, whose getParams returns it.
        val inject = ContextContainer().apply {
            registerValue(WebKitProvider::class.java, object : DefaultWebKitProvider() {
                override fun getParams() = client
            })
        }
        val web = load(bulletUri(page), inject).views.first().view as WebView
        val webClient = shadowOf(web).webViewClient
        // Calling onPageFinished on the WebView's real client must pass the URL once to the host
        // client. shouldOverrideUrlLoading, which the host does not override, returns false, so
        // the WebView loads the URL itself.
        webClient.onPageFinished(web, page)
        assertEquals(listOf<String?>(page), finished)
        assertFalse(webClient.shouldOverrideUrlLoading(web, page))
    }
}
