package com.bytedance.bdp.appbase.service.protocol.api

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo

/** Makes the handler of an API call, or null when it knows no handler for the API. */
fun interface IApiHandlerGenerator {
    fun generate(apiInvokeInfo: ApiInvokeInfo): AbsApiHandler?
}
