/*
 * Filters stamp-search responses so that only those with data reach SearchStampSuccess.
 * searchStamp applies the shared Instance as its Rx filter.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

/**
 * The class keeps no state, so one Instance serves every subscription, and the private constructor
 * makes callers use it.
 */
class SearchStampFilter private constructor() : Predicate<ApiResponse<StampSearchResponse>> {
    @Throws(Exception::class)
    override fun test(apiResponse: ApiResponse<StampSearchResponse>): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(apiResponse), this, changeQuickRedirect, false, 32419)
        // A PatchProxy result replaces the test. Otherwise, null data returns false and the item
        // is dropped, so neither the success nor the error callback sees that response.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else if (apiResponse.data != null) true else false
    }

    companion object {
        @JvmField
        val Instance = SearchStampFilter()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
