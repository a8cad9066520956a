package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Makes sure the user is signed in: a signed-in user is answered at once (is_login 1), else the
 * login screen opens.
 */
class LoginMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "login"

    override fun route(params: JSONObject): String? = "aweme://login"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        if (AccountProxyService.userService().isLogin) return iReturn.onSuccess(JSONObject().put("is_login", 1))
        super.handle(params, iReturn)
    }
}
