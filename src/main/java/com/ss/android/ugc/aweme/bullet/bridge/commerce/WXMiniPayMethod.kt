/*
 * Launches a WeChat mini program through the WeChat open SDK. An API object is made for the page's
 * app_id, and the call is refused unless WeChat is installed. Otherwise it sends a launch request
 * for the given user_name and path.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * Pays through a WeChat mini program ({app_id, user_name, path}); without the WeChat app it is
 * refused.
 */
class WXMiniPayMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "wxMiniPay"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val api = WXAPIFactory.createWXAPI(context, params.optString("app_id"))
        if (!api.isWXAppInstalled) return iReturn.onFailure(0, "WeChat is not installed")
        val request = WXLaunchMiniProgram.Req().apply {
            // A missing user_name or path is sent as the empty string.
            userName = params.optString("user_name")
            path = params.optString("path")
        }
        // The answer reflects only whether sendReq accepted the request, not how the mini program
        // ends.
        if (api.sendReq(request)) iReturn.onSuccess(null) else iReturn.onFailure(0, "WeChat refused")
    }
}
