package com.bytedance.bdp.appbase.service.protocol.api.base

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult

/** One JS API: it handles a call and answers at once (sync) or later (async). */
abstract class AbsApiHandler(val apiInfoEntity: ApiInfoEntity) {
    val apiName: String
        get() = apiInfoEntity.apiName

    abstract fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult

    /** The answers to parameters that are missing, of the wrong type or not acceptable. */
    companion object {
        @JvmStatic
        fun buildParamsIsRequired(apiName: String, paramName: String): ApiCallbackData =
            ApiCallbackData.Builder.createFail(apiName, "params $paramName is required", 0).build()

        @JvmStatic
        fun buildParamTypeInvalid(apiName: String, paramName: String, expectType: String): ApiCallbackData =
            ApiCallbackData.Builder.createFail(apiName, "params $paramName type is not $expectType", 0).build()

        @JvmStatic
        fun buildParamInvalid(apiName: String, paramName: String): ApiCallbackData =
            ApiCallbackData.Builder.createFail(apiName, "params $paramName is invalid", 0).build()
    }
}
