/*
 * Hands the data of a sensitive-title check response to the caller's ResponseCallback. It is the
 * success consumer in checkSensitiveTitle and runs after CheckStampFilter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CheckStampSuccess constructor(private val callback: ResponseCallback<SensitiveTitleResult>) : io.reactivex.functions.Consumer<ApiResponse<SensitiveTitleResult>> {

    @Throws(Exception::class)
    override fun accept(apiResponse: ApiResponse<SensitiveTitleResult>) {
        // If PatchProxy reports the call as handled, onSuccess is skipped.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32411).isSupported) {
            return
        }
        // Only the data payload is passed on, and the filter has already ensured it is non-null.
        // The rest of the ApiResponse is discarded.
        callback.onSuccess(apiResponse.data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
