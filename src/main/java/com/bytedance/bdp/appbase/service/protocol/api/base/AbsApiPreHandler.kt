package com.bytedance.bdp.appbase.service.protocol.api.base

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeResult

/**
 * One link of the chain that an API call passes before its handler: a link may answer the call
 * itself (a non-null result), else the call goes on to the next link.
 */
abstract class AbsApiPreHandler {
    private var next: AbsApiPreHandler? = null

    fun addApiPreHandlerAtLast(handler: AbsApiPreHandler) {
        var last = this
        while (last.next != null) {
            last = last.next!!
        }
        last.next = handler
    }

    protected abstract fun preHandle(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult?

    /** The first answer along the chain, or null when every link lets the call through. */
    fun triggerPreHandle(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult? =
        preHandle(apiInvokeInfo) ?: next?.triggerPreHandle(apiInvokeInfo)
}
