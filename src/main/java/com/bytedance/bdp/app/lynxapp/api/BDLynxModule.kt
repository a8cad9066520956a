/*
 * Exposes one Lynx-callable invoke method that routes a named API call from the Lynx side into
 * native handling. The call goes first to the app's ApiService runtime. If that declines it,
 * ApiInvokeController gets it, and otherwise a failure payload is returned. Synchronous results
 * come back as the return string. Asynchronous results are pushed through the Lynx Callback from a
 * work thread, and an empty return string tells the caller to wait for that callback.
 */
package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.api.handler.ResultCallback
import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.api.ApiService
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime
import com.bytedance.bdp.appbase.service.protocol.api.config.IAsyncApiCallbackExecutor
import com.bytedance.bdp.appbase.service.protocol.api.config.IAsyncApiHandleScheduler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.lynx.jsbridge.LynxContextModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext

class BDLynxModule(lynxContext: LynxContext, val param: Any) : LynxContextModule(lynxContext) {

    /**
     * The constructor's param must be a LynxAppContext; any other type throws ClassCastException
     * when the module is built.
     */
    @JvmField
    val mLynxAppContext: LynxAppContext = param as LynxAppContext

    /**
     * Resolved on the first invoke, not at construction.
     */
    private val mApiRuntime: IApiRuntime by lazy {
        mLynxAppContext.getService(ApiService::class.java).apiRuntime
    }

    private val mLynxApiRuntime: LynxApiRuntime = LynxApiRuntime(mLynxContext, mLynxAppContext)

    @LynxMethod
    fun invoke(apiName: String, readMap: ReadableMap?, callback: Callback?): String {
        BdpLogger.i(TAG, "invoke apiName: $apiName, params: $readMap")

        // 处理器总入口
        val ret = mApiRuntime.handleApiInvoke(
                ApiInvokeInfo.Builder.create(mLynxApiRuntime, apiName, ApiInvokeParam(readMap))
                        .asyncApiConfig(ApiHandleScheduler(), ApiCallbackExecutor(callback))
                        .useArrayBuffer(false)
                        .build())
        if (ret.isHandle) {
            val syncApiCallbackData = ret.syncApiCallbackData
            // Null sync data means the runtime took the async path and will answer through
            // ApiCallbackExecutor, so an empty string is returned now.
            return if (syncApiCallbackData == null) {
                BdpLogger.d(TAG, "ApiService handle asyncEvent:", apiName)
                ""
            } else {
                BdpLogger.d(TAG, "ApiService handle syncEvent:", apiName, "result:", syncApiCallbackData.callbackDataJson.toString())
                syncApiCallbackData.toString()
            }
        } else if (ApiInvokeController(mLynxAppContext, apiName, ApiInvokeParam(readMap), ApiCallbackDelegate(callback)).dispatch()) {
            return ""
        }

        BdpLogger.e(TAG, "no exist api apiName: $apiName, params: $readMap")
        return ApiCallbackData.Builder.createFail(apiName, "no exist api")
                .build().toString()
    }

    /**
     * Adapts the Lynx Callback to ResultCallback. Exceptions thrown by the callback are logged and
     * not passed back to the handler.
     */
    private class ApiCallbackDelegate(val callback: Callback?) : ResultCallback {
        override fun onMessage(message: String?) {
            try {
                callback?.invoke(message)
            } catch (e: Exception) {
                BdpLogger.e(TAG, e)
            }
        }

    }

    class ApiCallbackExecutor(private val callback: Callback?) : IAsyncApiCallbackExecutor {
        override fun executeCallback(apiCallbackData: ApiCallbackData) {
            BdpLogger.d(TAG, "ApiService handle asyncEvent result:", apiCallbackData.callbackDataJson.toString())
            try {
                callback?.invoke(apiCallbackData.toString())
            } catch (e: Exception) {
                BdpLogger.e(TAG, e)
            }
        }
    }

    /**
     * Runs each asynchronous API handling step on a work thread through BdpThreadUtil instead of
     * the calling thread.
     */
    class ApiHandleScheduler : IAsyncApiHandleScheduler {
        override fun scheduleHandle(asyncApiHandleRunnable: Runnable) {
            BdpThreadUtil.runOnWorkThread(asyncApiHandleRunnable)
        }
    }

    companion object {
        const val TAG = "BDLynxModule"
    }
}
