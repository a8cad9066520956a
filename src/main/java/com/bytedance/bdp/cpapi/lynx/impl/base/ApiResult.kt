package com.bytedance.bdp.cpapi.lynx.impl.base

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.service.protocol.api.config.IApiInvokeParam

/** The parameters of a native-to-JS event, as one JSON object. */
class ApiResult(private val json: SandboxJsonObject) : IApiInvokeParam {
    @Suppress("UNCHECKED_CAST")
    override fun <T> getParam(key: String): T? = json.opt(key) as T?

    override fun toJson(): SandboxJsonObject = json
}
