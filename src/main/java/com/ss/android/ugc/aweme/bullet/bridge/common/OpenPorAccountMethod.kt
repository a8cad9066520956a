package com.ss.android.ugc.aweme.bullet.bridge.common

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens a user's profile ({uid}).
 */
class OpenPorAccountMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "openPorAccount"

    /**
     * A missing or empty uid gives null.
     */
    override fun route(params: JSONObject): String? =
        params.optString("uid").takeIf { it.isNotEmpty() }?.let { "aweme://user/profile/" + Uri.encode(it) }
}
