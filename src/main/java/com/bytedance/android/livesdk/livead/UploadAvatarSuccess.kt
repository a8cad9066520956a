/*
 * Turns an image-upload response into the form the caller expects. It takes the User from
 * ApiResponse<User>, places it in a new UploadImageResponse, and passes that to the caller's
 * ResponseCallback, acting as the success consumer in LiveMiniAppService.uploadImage after
 * UploadAvatarFilter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.UploadImageResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UploadAvatarSuccess constructor(private val callback: ResponseCallback<UploadImageResponse>) : io.reactivex.functions.Consumer<ApiResponse<User>> {

    @Throws(Exception::class)
    override fun accept(apiResponse: ApiResponse<User>) {
        // If PatchProxy reports the call as handled, no UploadImageResponse is built and onSuccess
        // is skipped.
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 32429).isSupported) {
            return
        }
        // Each call builds a fresh UploadImageResponse, and only its user field is set from the
        // response data.
        val uploadImageResponse = UploadImageResponse()
        uploadImageResponse.user = apiResponse.data
        callback.onSuccess(uploadImageResponse)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
