/*
 * Hands the data of a stamp selection response to the caller's ResponseCallback. It is the success
 * consumer in selectStamp and runs after SelectStampFilter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectStampSuccess constructor(private val callback: ResponseCallback<StampSelectResponse>) : io.reactivex.functions.Consumer<ApiResponse<StampSelectResponse>> {

    @Throws(Exception::class)
    override fun accept(apiResponse: ApiResponse<StampSelectResponse>) {
        // If PatchProxy reports the call as handled, onSuccess is skipped.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32423).isSupported) {
            return
        }
        // Only the StampSelectResponse payload is passed on, and the filter has already ensured it
        // is non-null. The ApiResponse wrapper is discarded.
        callback.onSuccess(apiResponse.data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
