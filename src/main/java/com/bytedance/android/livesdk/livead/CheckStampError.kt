/*
 * Passes a failed sensitive-title check to the caller's ResponseCallback.
 * LiveMiniAppService.checkSensitiveTitle uses it as the error consumer of its Rx subscription.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CheckStampError constructor(private val callback: ResponseCallback<SensitiveTitleResult>) : io.reactivex.functions.Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(apiResponse: Throwable) {
        // If PatchProxy reports the call as handled, onError is not called here.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32412).isSupported) {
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
