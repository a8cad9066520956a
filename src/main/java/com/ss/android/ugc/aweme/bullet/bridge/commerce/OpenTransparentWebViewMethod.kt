package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens a page ({url}) in a dialog over a transparent screen, above the feed.
 */
class OpenTransparentWebViewMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "openTransparentWebView"

    override fun route(params: JSONObject): String? =
        params.optString("url").takeIf { it.isNotEmpty() }?.let { "aweme://feed_third_party?url=" + Uri.encode(it) }
}
