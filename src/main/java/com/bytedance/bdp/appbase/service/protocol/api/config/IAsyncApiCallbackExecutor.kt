package com.bytedance.bdp.appbase.service.protocol.api.config

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData

/** Hands an async API's answer back to JS. */
interface IAsyncApiCallbackExecutor {
    fun executeCallback(apiCallbackData: ApiCallbackData)
}
