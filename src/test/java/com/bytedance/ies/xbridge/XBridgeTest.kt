/*
 * Tests the XBridge registry on its Lynx and web platforms with EchoMethod, which answers with
 * code 1, the calling platform's name, the text parameter and a nested list. The Lynx test copies
 * the registry's Lynx methods into a BridgeRegister as MethodProviderAdapters and calls them
 * through LynxBridgeModule. The web test registers methods through WebBridgeRegistry against an
 * H5JsBridge object that stores handlers in a map and records dispatched events. A third test
 * checks how JsonConverter maps JSON types onto Lynx maps.
 */
package com.bytedance.ies.xbridge

import android.os.Looper
import com.bytedance.ies.jsbridge.core.JsMessage
import com.bytedance.ies.jsbridge.core.JsMessageHandler
import com.bytedance.ies.xbridge.platform.lynx.LynxBridgeModule
import com.bytedance.ies.xbridge.platform.lynx.utils.JsonConverter
import com.bytedance.ies.xbridge.platform.web.WebBridgeRegistry
import com.bytedance.ies.xbridge.platform.web.bridge.H5JsBridge
import com.bytedance.ies.xbridge.provider.MethodProviderAdapter
import com.bytedance.ies.xbridge.runtime.context.BridgeContext
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.react.bridge.JavaOnlyMap
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class EchoMethod : XBridgeMethod {
    override var context: BridgeContext? = null

    override fun handle(params: BridgeParams, callback: BridgeCallback, type: PlatformType) {
        // type.name lets tests see which platform dispatched the call, and the list of maps checks
        // that nested collections are converted in the answer.
        callback.onResult(mapOf("code" to 1, "platform" to type.name, "echo" to params.toMap()["text"], "list" to listOf(mapOf("a" to 1))))
    }
}

@RunWith(RobolectricTestRunner::class)
class XBridgeTest {
    @Test
    fun aLynxCallRunsTheRegisteredMethodAndAnswersWithALynxMap() {
        // Registered for both LYNX and WEB; getMethods(LYNX) then returns it among the methods
        // copied below.
        BridgeRegistry.registerMethod("x.echo", EchoMethod::class.java, PlatformType.LYNX, PlatformType.WEB)
        val register = BridgeRegister()
        BridgeRegistry.getMethods(PlatformType.LYNX)!!.entries.forEach {
            // Each call below is passed this register, so the adapters must be installed before
            // calling.
            register.registry().methods[it.key] = MethodProviderAdapter(it, register, PlatformType.LYNX, null)
        }
        val answers = ArrayList<Any?>()
        val callback = Callback { args -> answers.add(args[0]) }
        val module = LynxBridgeModule(RuntimeEnvironment.getApplication())
        module.call("x.echo", JavaOnlyMap().apply { putString("text", "hi") }, callback, register)
        // A missing method is answered with code 0, but an empty method name gets no answer at
        // all, so exactly two answers arrive.
        module.call("x.missing", JavaOnlyMap(), callback, register)
        module.call("", JavaOnlyMap(), callback, register)
        // Runs queued main-looper tasks, so any answers posted there have arrived before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val result = answers[0] as JavaOnlyMap
        assertEquals("LYNX", result["platform"])
        assertEquals("hi", result["echo"])
        // The nested list of maps arrives as a JavaOnlyArray of JavaOnlyMaps.
        assertEquals(1, ((result["list"] as JavaOnlyArray)[0] as JavaOnlyMap)["a"])
        assertEquals(0, (answers[1] as JavaOnlyMap)["code"])
        assertEquals(2, answers.size)
    }

    @Test
    fun aWebPageCallIsAnsweredUnderItsCallbackId() {
        BridgeRegistry.registerMethod("x.echo", EchoMethod::class.java, PlatformType.WEB)
        val handlers = HashMap<String, JsMessageHandler>()
        val events = ArrayList<Pair<String, JSONObject>>()
        WebBridgeRegistry.register(BridgeContext(), object : H5JsBridge {
            // registerHandler must return a non-null Any, so when no earlier handler is replaced,
            // Unit is returned in place of put's null.
            override fun registerHandler(name: String, handler: JsMessageHandler): Any = handlers.put(name, handler) ?: Unit

            override fun dispatchEvent(callbackId: String, data: JSONObject) {
                events.add(callbackId to data)
            }
        })
        val msg = JsMessage("x.echo", JSONObject().put("text", "web"), "cb7")
        // The handler answers through dispatchEvent under the message's callback id cb7, and
        // afterwards autoReply on the message is false.
        handlers["x.echo"]!!.call(msg, null)
        assertFalse(msg.autoReply)
        assertEquals("cb7", events[0].first)
        assertEquals("WEB", events[0].second.getString("platform"))
        assertEquals("web", events[0].second.getString("echo"))
    }

    @Test
    fun jsonBecomesALynxMapWithLongsAsDoubles() {
        // 12345678901 is beyond Int range and arrives as the double 12345678901.0, while 1 stays
        // an Int. Nested objects become JavaOnlyMap, and the array compares equal to a Kotlin
        // list, including the inner [2].
        val map = JsonConverter.toWritableMap(JSONObject("{\"n\":1,\"big\":12345678901,\"s\":\"x\",\"o\":{\"b\":true},\"a\":[1,\"y\",[2]]}"))
        map as JavaOnlyMap
        assertEquals(1, map["n"])
        assertEquals(12345678901.0, map["big"])
        assertEquals(true, (map["o"] as JavaOnlyMap)["b"])
        assertEquals(listOf(1, "y", listOf(2)), map["a"])
    }
}
