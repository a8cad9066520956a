package com.bytedance.bdp.cpapi.lynx.impl

import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.service.protocol.api.IApiHandlerGenerator
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiPreHandler
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult
import com.bytedance.bdp.cpapi.handler.ApiHandlerFactory

/**
 * What the Lynx mini-app's API handlers are made with: the running app's context. As the app's API
 * runtime, a call passes the pre-handler chain, then goes to the handler that the generator makes;
 * with neither it is not handled.
 */
class ApiContext(val appContext: SandboxAppContext) : IApiRuntime {
    /** The app's APIs (ApiHandlerFactory) unless the app customizes them. */
    var apiHandlerGenerator: IApiHandlerGenerator? = IApiHandlerGenerator { ApiHandlerFactory.create(this, it) }
    var apiPreHandler: AbsApiPreHandler? = null

    override val context: SandboxAppContext
        get() = appContext

    /** The last link of the chain: it lets every call through. */
    fun defaultApiPreHandler(): AbsApiPreHandler = object : AbsApiPreHandler() {
        override fun preHandle(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult? = null
    }

    override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
        apiPreHandler?.triggerPreHandle(apiInvokeInfo)?.let { return it }
        val handler = apiHandlerGenerator?.generate(apiInvokeInfo) ?: return ApiInvokeResult.NOT_HANDLE
        return handler.handleApiInvoke(apiInvokeInfo)
    }
}
