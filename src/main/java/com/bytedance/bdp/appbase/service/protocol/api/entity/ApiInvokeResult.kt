/*
 * Outcome of an API call: whether it was handled, plus any data for a synchronous callback.
 */
package com.bytedance.bdp.appbase.service.protocol.api.entity

class ApiInvokeResult(val isHandle: Boolean,
                      val syncApiCallbackData: ApiCallbackData?
) {


    companion object {

        @JvmField
        val ASYNC_HANDLE = ApiInvokeResult(true, null)

        /**
         * Shared constants; neither carries callback data.
         */
        @JvmField
        val NOT_HANDLE = ApiInvokeResult(false, null)

    }
}
