/*
 * Tests parts of the bullet core. BridgeRegistry dispatches calls by dotted scope path, merges
 * registries and loads bridges lazily. ContextContainer has rules for providers, values, copies
 * and merges, and OptionalValueImpl merges values. BaseUIParams and UriParams convert parameters
 * from Uri or Bundle, and LynxTimelineMonitor reports through a Reporter found in the context. All
 * bridges and tests of one instance share ctx.
 */
package com.bytedance.ies.bullet

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.context.ValueProvider
import com.bytedance.ies.bullet.core.kit.UriParserInterceptor
import com.bytedance.ies.bullet.core.kit.bridge.AbstractBridge
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
import com.bytedance.ies.bullet.core.kit.bridge.BridgeRegistry
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
import com.bytedance.ies.bullet.core.monitor.MonitorIdentifier
import com.bytedance.ies.bullet.core.monitor.Reporter
import com.bytedance.ies.bullet.core.optional.OptionalValueImpl
import com.bytedance.ies.bullet.core.processor.ChainProcessor
import com.bytedance.ies.bullet.core.schema.UriParams
import com.bytedance.ies.bullet.kit.lynx.timeline.LynxTimelineMonitor
import com.bytedance.ies.bullet.ui.common.convert.BaseUIParams
import com.bytedance.ies.bullet.ui.common.convert.ShareAction
import com.bytedance.ies.bullet.ui.common.convert.StatusBarStyle
import com.bytedance.ies.bullet.ui.common.convert.UIColor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeAndParamsTest {
    private val ctx = ContextContainer()

    /**
     * Each bridge answers with its tag, so a test can tell which registry served a call.
     */
    private fun bridge(name: String, tag: String) = object : AbstractBridge(ctx) {
        override val name = name
        override fun call(params: JSONObject, callback: Bridge.Callback2) = callback.onSuccess(JSONObject().put("by", tag))
    }

    private fun scope(name: String, children: List<ScopeProvider>, bridges: List<Bridge>) = object : ScopeProvider {
        override val name = name
        override val scopeProviders: (ContextContainer) -> List<ScopeProvider> = { children }
        override val bridgeProviders: (ContextContainer) -> List<Bridge> = { bridges }
    }

    /**
     * Returns the success tag, or the not-found message from the trailing lambda. onError is
     * ignored, and "" is returned if neither fires.
     */
    private fun BridgeRegistry.call(name: String): String {
        var out = ""
        invokeBridge(name, JSONObject(), object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) { out = data.getString("by") }
            override fun onError(code: Int, message: String) {}
        }) { out = it.message!! }
        return out
    }

    @Test
    fun nestedScopesMergeAndDispatch() {
        // Scope a holds scope b, which holds bridge c; x is a top-level bridge.
        val first = BridgeRegistry(listOf(scope("a", listOf(scope("b", emptyList(), listOf(bridge("c", "first")))), emptyList())),
            { listOf(bridge("x", "first")) }, ctx, null, false)
        assertEquals("first", first.call("a.b.c"))
        // "a.b" names a scope, not a bridge, so the unmatched segment "b" is reported.
        assertEquals("b not found", first.call("a.b"))
        assertEquals("z not found", first.call("a.z.c"))
        // An empty name is reported as "[unknown]".
        assertEquals("[unknown] not found", first.call(""))
        val names = mutableListOf<String>()
        first.forEachBridge { name, _ -> names.add(name) }
        // Names come out flattened into dotted paths, scoped bridges before top-level ones.
        assertEquals(listOf("a.b.c", "x"), names)

        val second = BridgeRegistry(listOf(scope("a", listOf(scope("b", emptyList(), listOf(bridge("c", "second"), bridge("d", "second")))), emptyList())),
            { listOf(bridge("x", "second"), bridge("y", "second")) }, ctx, null, false)
        // With false, existing names keep their bridges and only new names are added: a.b.c and x
        // stay "first", while a.b.d and y come from second.
        first.merge(second, false)
        assertEquals("first", first.call("a.b.c"))
        assertEquals("second", first.call("a.b.d"))
        assertEquals("first", first.call("x"))
        assertEquals("second", first.call("y"))
    }

    @Test
    fun dispatcherMayRenameACallAndDeferredRegistryLoadsOnFirstUse() {
        var loaded = 0
        // The processor rewrites funcName before lookup, so a call to "alias" reaches "real".
        val rename = object : ChainProcessor<BridgeHandleUnit> {
            override fun process(input: BridgeHandleUnit, resolve: (BridgeHandleUnit) -> Unit, reject: (Throwable) -> Unit) =
                resolve(input.copy(funcName = "real"))
        }
        // The final true defers the bridge list: the provider runs on the first call, not at
        // construction, and only once.
        val registry = BridgeRegistry(emptyList(), { loaded++; listOf(bridge("real", "r")) }, ctx, rename, true)
        assertEquals(0, loaded)
        assertEquals("r", registry.call("alias"))
        assertEquals(1, loaded)
        registry.release()
        // After release the renamed name is no longer found.
        assertEquals("real not found", registry.call("real"))
    }

    @Test
    fun contextContainerRulesAndOptionalMerge() {
        val old = ValueProvider("old")
        ctx.registerProvider(String::class.java, old)
        // Registering a value over a provider clears that provider, so old.get() returns null.
        ctx.registerValue(String::class.java, "new")
        assertNull(old.get())
        assertEquals("new", ctx.getInstance(String::class.java))
        val other = ContextContainer().apply { registerValue(String::class.java, "other"); registerValue(Int::class.javaObjectType, 1) }
        // Merging into the copy overrides its String, while ctx keeps "new".
        val copy = ctx.copy()
        copy merge other
        assertEquals("other", copy.getInstance(String::class.java))
        assertEquals("new", ctx.getInstance(String::class.java))
        ctx.remove(String::class.java)
        assertNull(ctx.getInstance(String::class.java))

        val a = OptionalValueImpl<String>()
        // Merging empty into empty leaves nothing present.
        a.merge(OptionalValueImpl(), true)
        assertFalse(a.isPresent())
        val src = object : com.bytedance.ies.bullet.core.optional.OptionalValue<String> {
            override fun getValue() = "v"
            override fun isPresent() = true
            override fun merge(other: com.bytedance.ies.bullet.core.optional.OptionalValue<String>, override: Boolean) {}
        }
        a.merge(src, false)
        assertEquals("v", a.getValue())
        // b delegates to src but returns "w". Merging with false keeps the present "v", while true
        // overrides it.
        val b = object : com.bytedance.ies.bullet.core.optional.OptionalValue<String> by src { override fun getValue() = "w" }
        a.merge(b, false)
        assertEquals("v", a.getValue())
        a.merge(b, true)
        assertEquals("w", a.getValue())
    }

    private class UiParams : BaseUIParams() {
        val color = param("bg", UIColor::class.java)
        val share = param("share", ShareAction::class.java)
        val bar = param("bar", StatusBarStyle::class.java)
    }

    @Test
    fun uiParamsConvertColourShareActionAndStatusBarStyle() {
        // bg=ff0000 becomes red, share=2 becomes SHARE, and the unknown bar=9 gives null.
        val p = UiParams().apply { parse(Uri::class.java, Uri.parse("x://y?bg=ff0000&share=2&bar=9")) }
        assertEquals(UIColor(Color.RED), p.color.value)
        assertEquals(ShareAction.SHARE, p.share.value)
        assertNull(p.bar.value)
        assertEquals(UIColor(-2), UiParams().apply { parse(Uri::class.java, Uri.parse("x://y?bg=red")) }.color.value)
        val fromBundle = UiParams().apply {
            // A colour with a leading "#" is read from a Bundle; share stored as an Int instead of
            // a string gives null.
            parse(Bundle::class.java, Bundle().apply { putString("bg", "#00ff00"); putString("bar", "1"); putInt("share", 1) })
        }
        assertEquals(UIColor(Color.GREEN), fromBundle.color.value)
        assertEquals(StatusBarStyle.IMMERSIVE, fromBundle.bar.value)
        assertNull(fromBundle.share.value)
        val out = fromBundle.write(Uri.Builder().scheme("x").authority("y")).build()
        // write puts the colour back as its decimal int string.
        assertEquals(Color.GREEN.toString(), out.getQueryParameter("bg"))
        assertEquals("1", out.getQueryParameter("bar"))
    }

    @Test
    fun uriParamsReadPackagesAndTheInterceptorLooksIntoTheNestedPage() {
        // The outer URI has packages a,b, and the nested page has its own packages=c.
        val outer = Uri.parse("bullet://bullet?packages=a,b&uri=" + Uri.encode("https://h5.example/p?packages=c"))
        val params = UriParams().apply { parse(Uri::class.java, outer) }
        assertEquals(listOf("a", "b"), params.packages.value)
        val onlyNested = Uri.parse("bullet://bullet?uri=" + Uri.encode("https://h5.example/p?packages=c"))
        // Without the interceptor, the nested page's parameters are not read.
        assertNull(UriParams().apply { parse(Uri::class.java, onlyNested) }.packages.value)
        // Registering the interceptor for Uri makes parse read packages from the nested page.
        val intercepted = UriParams().apply { parserInterceptors[Uri::class.java] = UriParserInterceptor; parse(Uri::class.java, onlyNested) }
        assertEquals(listOf("c"), intercepted.packages.value)
    }

    @Test
    fun lynxTimelineReportsTheLatestStageOnDetach() {
        val events = mutableListOf<Pair<String, JSONObject?>>()
        // The monitor gets the Reporter from ctx.
        ctx.registerValue(Reporter::class.java, object : Reporter {
            override fun report(eventName: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
                events.add(eventName to category)
            }
        })
        val monitor = LynxTimelineMonitor(Uri.parse("https://h5.example/card"), ctx, "bid", "pid")
        monitor.onLoadUrl("s1")
        // Detaching sends a final event whose final_trigger is the latest stage reached, here
        // load_url.
        monitor.onViewDetach(null)
        assertEquals("hybrid_app_monitor_load_url_event", events[0].first)
        assertEquals("load_url", events[1].second!!.getString("final_trigger"))
        assertEquals("s1", (monitor.getIdentifier() as MonitorIdentifier).sessionId)
        // Every reported event carries the bid given to the monitor.
        assertTrue(events.all { it.second!!.getString("bid") == "bid" })
    }
}
