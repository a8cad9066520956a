/*
 * Runs network requests as tasks. createRequestTask checks the url and its domain, takes a fresh
 * id from IdentifierService, starts the request through NetRequestService and returns that id at
 * once. When the request ends, its result is sent back through the call's API runtime as a new
 * onRequestTaskStateChange invocation. operateRequestTask later takes that id and can only abort
 * it, answering through the async callback.
 */
package com.bytedance.bdp.cpapi.lynx.impl.api.request

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.identifier.IdentifierService
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService
import com.bytedance.bdp.appbase.service.protocol.request.NetRequestService
import com.bytedance.bdp.cpapi.api.handler.AbsRequestTaskOperationApi
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext
import com.bytedance.bdp.cpapi.lynx.impl.base.ApiResult
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseApiHandler

/**
 * createRequestTask: starts a request (url required, on a host of the app's request domains; method,
 * data) and answers its requestTaskId at once; its end goes to JS as the event onRequestTaskStateChange (state success with statusCode and
 * data, or fail).
 */
class CreateRequestTaskApi(context: ApiContext, apiInfo: ApiInfoEntity) : BaseApiHandler(context, apiInfo) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val url = apiInvokeInfo.getParam("url", String::class.java)
        if (url.isNullOrEmpty()) return AbsApiHandler.buildParamsIsRequired(apiName, "url")
        // A missing method becomes GET, and the value is upper-cased, so "post" becomes POST; the
        // GET check below relies on this.
        val method = (apiInvokeInfo.getParam("method", String::class.java) ?: "GET").uppercase()
        val data = apiInvokeInfo.getParam("data", Any::class.java)?.toString()
        val app = apiContext.appContext
        if (!app.getService(PermissionService::class.java).isSafeDomain("request", url)) {
            return ApiCallbackData.Builder.createFail(apiName, "url not in domain list").build()
        }
        val id = app.getService(IdentifierService::class.java).getRequestIdentifyId()
        // A GET sends no body even if data was given; any other method sends data's toString, or
        // null when data is absent.
        app.getService(NetRequestService::class.java).request(id, url, method, if (method == "GET") null else data) { code, body ->
            val event = SandboxJsonObject().apply {
                put("requestTaskId", id as Any)
                // Any code from 200 to 399 counts as success, so 302 is success and 404 is fail;
                // statusCode and data are sent in both cases.
                put("state", if (code in 200..399) "success" else "fail")
                put("statusCode", code as Any)
                put("data", body)
            }
            // The event is handed, as the params of an invocation named onRequestTaskStateChange,
            // to the runtime that carried the original call.
            apiInvokeInfo.apiRuntime.handleApiInvoke(ApiInvokeInfo.Builder.create(apiContext, "onRequestTaskStateChange", ApiResult(event)).build())
        }
        // Returned before the request ends, so JS must match later events to this call by
        // requestTaskId.
        return ApiCallbackData.Builder.createOk(apiName).responseData(SandboxJsonObject().apply { put("requestTaskId", id as Any) }).build()
    }
}

/** operateRequestTask: "abort" stops the task; other operations are not supported. */
class OperateRequestTaskApi(context: ApiContext, apiInfo: ApiInfoEntity) : AbsRequestTaskOperationApi(context, apiInfo) {
    override fun handle(userParams: RequestTaskParam, apiInvokeInfo: ApiInvokeInfo) {
        // Any operation but "abort" fails at once and reaches no service.
        if (userParams.operationType != "abort") {
            callback(ApiCallbackData.Builder.createFail(apiName, "not supported operationType " + userParams.operationType).build())
            return
        }
        // abort's false result is reported as task not found.
        val aborted = apiContext.appContext.getService(NetRequestService::class.java).abort(userParams.requestTaskId)
        callback(if (aborted) ApiCallbackData.Builder.createOk(apiName).build()
        else ApiCallbackData.Builder.createFail(apiName, "task not found").build())
    }
}
