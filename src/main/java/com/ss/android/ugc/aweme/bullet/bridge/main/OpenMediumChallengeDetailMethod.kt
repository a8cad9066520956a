package com.ss.android.ugc.aweme.bullet.bridge.main

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens a challenge's page ({cid}), with its media card for a film or series.
 */
class OpenMediumChallengeDetailMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "openMediumChallengeDetail"

    override fun route(params: JSONObject): String? =
        params.optString("cid").takeIf { it.isNotEmpty() }?.let { "aweme://challenge/detail/" + Uri.encode(it) }
}
