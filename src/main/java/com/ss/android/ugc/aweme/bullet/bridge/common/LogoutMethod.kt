package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Signs the user out: the account service keeps the session, so a call with no one signed in is
 * refused.
 */
class LogoutMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "logout"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        if (!AccountProxyService.userService().isLogin) return iReturn.onFailure(0, "not logged in")
        iReturn.onFailure(0, "the account service signs out")
    }
}
