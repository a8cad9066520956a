/*
 * Hands the data of a stamp-search response to the caller's ResponseCallback. It is the success
 * consumer in searchStamp and runs after SearchStampFilter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchStampSuccess constructor(private val callback: ResponseCallback<StampSearchResponse>) : io.reactivex.functions.Consumer<ApiResponse<StampSearchResponse>> {

    @Throws(Exception::class)
    override fun accept(apiResponse: ApiResponse<StampSearchResponse>) {
        // If PatchProxy reports the call as handled, onSuccess is skipped.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32420).isSupported) {
            return
        }
        // Only the StampSearchResponse payload is passed on, and the filter has already ensured it
        // is non-null. The ApiResponse wrapper is discarded.
        callback.onSuccess(apiResponse.data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
