/*
 * Filters stamp status update responses so that only those with data reach UpdateStampSuccess.
 * updateStamp applies the shared Instance as its Rx filter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

/**
 * The class keeps no state, so one Instance is shared by every subscription, and the private
 * constructor makes callers use it.
 */
class UpdateStampFilter private constructor() : Predicate<ApiResponse<BaseResponse2>> {
    @Throws(Exception::class)
    override fun test(apiResponse: ApiResponse<BaseResponse2>): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(apiResponse), this, changeQuickRedirect, false, 32425)
        // A PatchProxy result replaces the test. Otherwise, null data returns false and the
        // response is dropped without calling either callback.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else if (apiResponse.data != null) true else false
    }

    companion object {
        @JvmField
        val Instance = UpdateStampFilter()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
