/*
 * Filters stamp selection responses so that only those with data reach SelectStampSuccess.
 * selectStamp applies the shared Instance as its Rx filter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

/**
 * The class keeps no state, so one Instance serves every subscription, and the private constructor
 * makes callers use it.
 */
class SelectStampFilter private constructor() : Predicate<ApiResponse<StampSelectResponse>> {
    @Throws(Exception::class)
    override fun test(apiResponse: ApiResponse<StampSelectResponse>): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(apiResponse), this, changeQuickRedirect, false, 32422)
        // A PatchProxy result replaces the test. Otherwise, null data returns false and the item
        // is dropped, so neither the success nor the error callback sees that response.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else if (apiResponse.data != null) true else false
    }

    companion object {
        @JvmField
        val Instance = SelectStampFilter()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
