package com.bytedance.bdp.appbase.service.protocol.api.config

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject

/** The parameters of one API call from JS. */
interface IApiInvokeParam {
    fun <T> getParam(key: String): T?

    fun toJson(): SandboxJsonObject
}
