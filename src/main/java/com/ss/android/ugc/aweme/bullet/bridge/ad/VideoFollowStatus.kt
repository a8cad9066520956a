/*
 * Needs a non-empty user_id and answers with that id together with a follow_status taken from the
 * account service.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Gives the page whether the signed-in user follows a user ({user_id}): with no one signed in,
 * follow_status 0.
 */
class VideoFollowStatus(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "videoFollowStatus"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val userId = params.optString("user_id")
        // A missing or empty user_id fails the call with code 0.
        if (userId.isEmpty()) return iReturn.onFailure(0, "no user_id")
        // follow_status is read from isLogin alone: 1 while a user is signed in and 0 otherwise,
        // whatever the user_id.
        iReturn.onSuccess(JSONObject().put("user_id", userId).put("follow_status", if (AccountProxyService.userService().isLogin) 1 else 0))
    }
}
