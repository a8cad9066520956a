/*
 * Passes a failed stamp search to the caller's ResponseCallback. LiveMiniAppService.searchStamp
 * uses it as the error consumer of its Rx subscription.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchStampError constructor(private val callback: ResponseCallback<StampSearchResponse>) : io.reactivex.functions.Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(apiResponse: Throwable) {
        // If PatchProxy reports the call as handled, onError is not called here.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32421).isSupported) {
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
