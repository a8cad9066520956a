/*
 * Passes a failed stamp delete to the caller's ResponseCallback. LiveMiniAppService.deleteStamp
 * uses it as the error consumer of its subscription.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DeleteStampError constructor(private val callback: ResponseCallback<BaseResponse2>) : io.reactivex.functions.Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        // If PatchProxy reports the call as handled, onError is not called.
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 32415).isSupported) {
            return
        }
        // The Throwable is passed through unchanged, with no wrapping or logging.
        callback.onError(throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
