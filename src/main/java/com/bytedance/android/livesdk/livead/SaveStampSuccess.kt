/*
 * Hands the data of a stamp-save response to the caller's ResponseCallback. It is the success
 * consumer in saveStamp and runs after SaveStampFilter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SaveStampSuccess constructor(private val callback: ResponseCallback<BaseResponse2>) : io.reactivex.functions.Consumer<ApiResponse<BaseResponse2>> {

    @Throws(Exception::class)
    override fun accept(apiResponse: ApiResponse<BaseResponse2>) {
        // If PatchProxy reports the call as handled, onSuccess is skipped.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32417).isSupported) {
            return
        }
        // Only the BaseResponse2 payload goes to the caller, and the filter has already ensured it
        // is non-null. The ApiResponse wrapper is discarded.
        callback.onSuccess(apiResponse.data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
