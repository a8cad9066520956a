/*
 * Passes a failed stamp status update to the caller's ResponseCallback.
 * LiveMiniAppService.updateStamp uses it as the error consumer.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UpdateStampError constructor(private val callback: ResponseCallback<BaseResponse2>) : io.reactivex.functions.Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(apiResponse: Throwable) {
        // If PatchProxy reports the call as handled, onError is not called.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32427).isSupported) {
            return
        }
        // The Throwable is passed through unchanged, with no wrapping or logging.
        callback.onError(apiResponse)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
