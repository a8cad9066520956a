/*
 * Passes a failed stamp selection query to the caller's ResponseCallback.
 * LiveMiniAppService.selectStamp uses it as the error consumer of its Rx subscription.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectStampError constructor(private val callback: ResponseCallback<StampSelectResponse>) : io.reactivex.functions.Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(apiResponse: Throwable) {
        // If PatchProxy reports the call as handled, onError is not called here.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32424).isSupported) {
            return
        }
        // The Throwable reaches the caller unchanged, whether it came from the network call or
        // from a later stage of the chain.
        callback.onError(apiResponse)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
