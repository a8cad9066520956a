/*
 * Fetches the first batch of hot recommended micro apps, up to 20 from cursor 0, as a
 * MicroAppListResponse, the type GroupListLoadCallback consumes; call narrows the declared
 * Callable<Any> result to that type.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tt.appbrandimpl.MicroAppApi
import java.util.concurrent.Callable

class HotRecommendFetcher : Callable<Any> {
    
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }


    override fun call(): MicroAppListResponse {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 139277)
        if(redirectResult?.isSupported ?: false) return redirectResult?.result as com.ss.android.ugc.aweme.miniapp.appgroup.MicroAppListResponse
        return MicroAppApi.getHotRecommendMicroAppList(0, 20, 2)

    }
}
