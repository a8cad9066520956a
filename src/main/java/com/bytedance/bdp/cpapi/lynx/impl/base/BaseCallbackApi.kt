/*
 * Base for asynchronous handlers: handleApiInvoke stores the call's invoke info, runs handleApi
 * and returns ASYNC_HANDLE, and answers then go out through that stored info, now or later.
 */
package com.bytedance.bdp.cpapi.lynx.impl.base

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext

/** An async API: the call returns at once and the answer goes back through the call's callback. */
abstract class BaseCallbackApi(val apiContext: ApiContext, apiInfoEntity: ApiInfoEntity) : AbsApiHandler(apiInfoEntity) {
    /**
     * Holds the current call so that callback can answer after handleApi returns; a later call on
     * the same instance replaces it.
     */
    private var invokeInfo: ApiInvokeInfo? = null

    abstract fun handleApi(apiInvokeInfo: ApiInvokeInfo)

    override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
        // Stored before handleApi runs, so answers sent during handleApi itself, such as early
        // param failures, reach the caller.
        invokeInfo = apiInvokeInfo
        handleApi(apiInvokeInfo)
        return ApiInvokeResult.ASYNC_HANDLE
    }

    fun callback(data: ApiCallbackData) {
        // Does nothing while no call has been stored.
        invokeInfo?.triggerAsyncApiCallback(data)
    }

    /**
     * Another name for callback.
     */
    fun invokeCallback(data: ApiCallbackData) = callback(data)

    /** Answers "<api>:ok". */
    fun callSuccess() = callback(ApiCallbackData.Builder.createOk(apiName).build())
}
