/*
 * Drives API handler base classes with stub invocations and checks the callback JSON they produce,
 * under Robolectric. The call helper turns a plain map into invocation parameters and routes every
 * asynchronous callback into the answers list. A test therefore reads synchronous results through
 * syncApiCallbackData, and asynchronous ones, in order, through answers. The last test instead
 * checks the side effect of two ad-site event APIs, using the messages Robolectric's ShadowLog
 * captured under the AppLog tag.
 */
package com.bytedance.bdp

import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime
import com.bytedance.bdp.appbase.service.protocol.api.config.IApiInvokeParam
import com.bytedance.bdp.appbase.service.protocol.api.config.IAsyncApiCallbackExecutor
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult
import com.bytedance.bdp.cpapi.api.handler.AbsGetStorageApi
import com.bytedance.bdp.cpapi.api.handler.AbsLogEventApi
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The API bases' parameter rules, through handlers as the runtime's concrete APIs extend them. */
@RunWith(RobolectricTestRunner::class)
class BdpApiHandlerTest {
    /**
     * Minimal context with no current activity; getService throws, so any handler path that asks
     * the context for a service fails the test instead of quietly getting nothing.
     */
    private val app = object : SandboxAppContext {
        override fun getCurrentActivity() = null
        override fun <T : ContextService<out SandboxAppContext>> getService(interfaceClass: Class<T>): T = throw UnsupportedOperationException()
        override fun destroy() {}
    }
    /**
     * The runtime only rides along inside each ApiInvokeInfo; it handles nothing itself and
     * answers NOT_HANDLE.
     */
    private val runtime = object : IApiRuntime {
        override val context: SandboxAppContext = app
        override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult = ApiInvokeResult.NOT_HANDLE
    }
    /**
     * JUnit makes a fresh test instance per test method, so this list starts empty in each test
     * and holds only that test's callbacks.
     */
    private val answers = ArrayList<ApiCallbackData>()

    private fun call(api: String, params: Map<String, Any?>) = ApiInvokeInfo(api, runtime, object : IApiInvokeParam {
        // Values come straight from the map through an unchecked cast, so a value of the wrong
        // type, such as the Int 3 for key, reaches the base class's own type check unchanged.
        @Suppress("UNCHECKED_CAST")
        override fun <T> getParam(key: String): T? = params[key] as T?
        override fun toJson() = SandboxJsonObject(JSONObject(params))
    }, false, null, object : IAsyncApiCallbackExecutor {
        override fun executeCallback(apiCallbackData: ApiCallbackData) {
            answers.add(apiCallbackData)
        }
    })

    /**
     * The handler runs only after the base class has validated the parameters. Key "k" answers
     * data "v", and any other valid key yields createKeyNotFoundFail, so the handler's failure can
     * be told apart from the base rules' failures.
     */
    private val getStorage = object : AbsGetStorageApi(ApiContext(app), ApiInfoEntity("getStorage")) {
        override fun handle(userParams: GetStorageParam, apiInvokeInfo: ApiInvokeInfo): ApiCallbackData =
            if (userParams.key == "k") ApiCallbackData.Builder.createOk(apiName).responseData(StorageDataBuilder.create().setData("v").setDataType("String").toJsonObject()).build()
            else createKeyNotFoundFail(userParams.key)
    }

    /**
     * getStorage answers synchronously, so syncApiCallbackData is expected to be set; the !!
     * throws if it is not.
     */
    private fun getStorage(params: Map<String, Any?>) = getStorage.handleApiInvoke(call("getStorage", params)).syncApiCallbackData!!.callbackDataJson

    @Test
    fun getStorageNeedsANonEmptyStringKey() {
        assertEquals("v", getStorage(mapOf("key" to "k")).getString("data"))
        assertEquals("getStorage:ok", getStorage(mapOf("key" to "k")).getString("errMsg"))
        assertEquals("getStorage:fail data not found, key == x", getStorage(mapOf("key" to "x")).getString("errMsg"))
        // Base-rule failures read api:fail params key followed by the rule: a missing key is
        // required, the Int 3 is not a String, and the empty string is invalid.
        assertEquals("getStorage:fail params key is required", getStorage(mapOf()).getString("errMsg"))
        assertEquals("getStorage:fail params key type is not String", getStorage(mapOf("key" to 3)).getString("errMsg"))
        assertEquals("getStorage:fail params key is invalid", getStorage(mapOf("key" to "")).getString("errMsg"))
    }

    @Test
    fun logEventAnswersLaterAndNeedsTagAndLabel() {
        val handled = ArrayList<AbsLogEventApi.LogEventParam>()
        val log = object : AbsLogEventApi(ApiContext(app), ApiInfoEntity("reportAnalytics")) {
            override fun handle(userParams: LogEventParam, apiInvokeInfo: ApiInvokeInfo) {
                handled.add(userParams)
                callback(ApiCallbackData.Builder.createOk(apiName).build())
            }
        }
        // handleApiInvoke returns ASYNC_HANDLE and the handler answers through callback, which
        // reaches answers via the executor. Value 2 arrives in the parsed param, while extValue
        // stays null although ext_json was given.
        assertSame(ApiInvokeResult.ASYNC_HANDLE, log.handleApiInvoke(call("reportAnalytics", mapOf("tag" to "t", "label" to "l", "value" to 2, "ext_json" to JSONObject()))))
        assertEquals(2, handled[0].value)
        assertEquals(null, handled[0].extValue)
        // With no tag and a non-String label, the base class reports the label type failure
        // through the same callback and never calls handle, so handled keeps its single entry.
        log.handleApiInvoke(call("reportAnalytics", mapOf("label" to 1)))
        assertEquals(listOf("reportAnalytics:ok", "reportAnalytics:fail params label type is not String"), answers.map { it.callbackDataJson.getString("errMsg") })
        assertEquals(1, handled.size)
    }

    @Test
    fun sendLogV3AndSendAdLogReachTheAppsAnalytics() {
        // Clearing the captured log keeps earlier output from satisfying the AppLog checks below.
        org.robolectric.shadows.ShadowLog.clear()
        com.bytedance.bdp.cpapi.lynx.impl.adsite.SendEventV3Api(ApiContext(app), ApiInfoEntity("sendLogV3"))
            .handleApiInvoke(call("sendLogV3", mapOf("eventName" to "shop_view", "params" to JSONObject().put("item", "7"))))
        com.bytedance.bdp.cpapi.lynx.impl.adsite.SendEventV1Api(ApiContext(app), ApiInfoEntity("sendAdLog"))
            .handleApiInvoke(call("sendAdLog", mapOf("tag" to "ad_click", "label" to "banner", "value" to 3)))
        assertEquals(listOf("sendLogV3:ok", "sendAdLog:ok"), answers.map { it.callbackDataJson.getString("errMsg") })
        // Each event message starts with its event name, followed by its parameters as key=value
        // pairs. sendAdLog's message also carries a fixed category next to the label and value.
        val events = org.robolectric.shadows.ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertEquals(true, events.any { it.startsWith("shop_view") && it.contains("item=7") })
        assertEquals(true, events.any { it.startsWith("ad_click") && it.contains("category=umeng") && it.contains("label=banner") && it.contains("value=3") })
    }
}
