/*
 * Filters image-upload responses, which carry a User, so that only those with data reach
 * UploadAvatarSuccess. uploadImage applies the shared Instance as its Rx filter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

/**
 * The class keeps no state, so one Instance serves every subscription, and the private constructor
 * makes callers use it.
 */
class UploadAvatarFilter private constructor() : Predicate<ApiResponse<User>> {
    @Throws(Exception::class)
    override fun test(apiResponse: ApiResponse<User>): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(apiResponse), this, changeQuickRedirect, false, 32428)
        // A PatchProxy result replaces the test. Otherwise, null data returns false and the upload
        // result is dropped, so neither callback fires.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else if (apiResponse.data != null) true else false
    }

    companion object {
        @JvmField
        val Instance = UploadAvatarFilter()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
