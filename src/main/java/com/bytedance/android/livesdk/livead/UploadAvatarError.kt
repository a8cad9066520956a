/*
 * Passes a failed image upload to the caller's ResponseCallback. LiveMiniAppService.uploadImage
 * uses it as the error consumer of its Rx subscription.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.UploadImageResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UploadAvatarError constructor(private val callback: ResponseCallback<UploadImageResponse>) : io.reactivex.functions.Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(apiResponse: Throwable) {
        // If PatchProxy reports the call as handled, onError is not called here.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32430).isSupported) {
            return
        }
        // Only failures raised inside the Rx chain arrive here. A missing file is reported by
        // uploadImage itself before any request is made.
        callback.onError(apiResponse)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
