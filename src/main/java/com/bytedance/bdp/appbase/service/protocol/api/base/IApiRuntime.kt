package com.bytedance.bdp.appbase.service.protocol.api.base

import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult

/** Where JS API calls of one mini-app are handled. */
interface IApiRuntime {
    val context: SandboxAppContext

    fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult
}
