package com.ss.android.ugc.aweme.bullet.bridge.common

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens the login screen for a third-party platform ({platform}).
 */
class LoginWithPlatform(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "loginWithPlatform"

    /**
     * A missing or empty platform gives null.
     */
    override fun route(params: JSONObject): String? =
        params.optString("platform").takeIf { it.isNotEmpty() }?.let { "aweme://login?platform=" + Uri.encode(it) }
}
