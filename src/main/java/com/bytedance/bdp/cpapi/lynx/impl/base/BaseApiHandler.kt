/*
 * Base for synchronous handlers: each subclass computes an ApiCallbackData in handleApi, and the
 * base returns it inside the invocation result.
 */
package com.bytedance.bdp.cpapi.lynx.impl.base

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext

/** A sync API: its answer is returned with the call. */
abstract class BaseApiHandler(val apiContext: ApiContext, apiInfoEntity: ApiInfoEntity) : AbsApiHandler(apiInfoEntity) {
    abstract fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData

    /**
     * Wraps handleApi's answer with true in an ApiInvokeResult, so the answer returns with the
     * call and no async callback is used.
     */
    override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult = ApiInvokeResult(true, handleApi(apiInvokeInfo))
}
