/*
 * Filters stamp-delete responses so that only those with data reach DeleteStampSuccess.
 * deleteStamp applies the shared Instance as its Rx filter.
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
class DeleteStampFilter private constructor() : Predicate<ApiResponse<BaseResponse2>> {
    @Throws(Exception::class)
    override fun test(response: ApiResponse<BaseResponse2>): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 32413)
        // A PatchProxy result replaces the test. Otherwise, null data returns false and the
        // response is dropped without calling either callback.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else if (response.data != null) true else false
    }

    companion object {
        @JvmField
        val Instance = DeleteStampFilter()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
