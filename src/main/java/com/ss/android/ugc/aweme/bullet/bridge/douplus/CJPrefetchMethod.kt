/*
 * Handles the CJPrefetch bridge call by reading merchant, user, app and extension values from
 * params and asking TTCJPayUtils to preload checkout counter data for a later H5 cash desk.
 * Nothing is returned through iReturn.
 */
package com.ss.android.ugc.aweme.bullet.bridge.douplus

import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils
import com.bytedance.common.utility.Logger
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.util.LogUtils
import org.json.JSONObject

/**
 *jsb prefetchcheckcounterdata
 */
class CJPrefetchMethod(contextProviderFactory: ContextContainer)
    : BaseBridgeMethod(contextProviderFactory) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override val name: String
        get() = "CJPrefetch"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, iReturn), this, patchRedirect, false, 58657).isSupported) {
            return
        }

        // optString turns each missing key into an empty string, so the preload is still
        // requested.
        val merchantId = params.optString("merchant_id")
        val userId = params.optString("uid")
        val appId = params.optString("app_id")
        val extParams = params.optString("exts")
        // A null context is logged, but this check does not return.
        if (getContext() == null) {
            LogUtils.log("getContext is null!")
            Logger.throwException(Throwable("getContext is null!"))
        }
        val context = getContext()

        TTCJPayUtils.getInstance().setContext(context)
            .preLoadCheckoutCounterDataForH5(appId, merchantId, userId, null, extParams)
    }

}
