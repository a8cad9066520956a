package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Asks the user to bind a phone number: the login screen, which the account service runs.
 */
class BindPhoneMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "bindPhone"

    override fun route(params: JSONObject): String? = "aweme://login?bind_phone=1"
}
