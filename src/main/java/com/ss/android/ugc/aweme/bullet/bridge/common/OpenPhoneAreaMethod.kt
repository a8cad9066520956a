/*
 * Returns a fixed login route with phone_area=1 and ignores every parameter, so each call asks for
 * the same screen.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens the country calling-code picker of the login screen.
 */
class OpenPhoneAreaMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "openPhoneArea"

    override fun route(params: JSONObject): String? = "aweme://login?phone_area=1"
}
