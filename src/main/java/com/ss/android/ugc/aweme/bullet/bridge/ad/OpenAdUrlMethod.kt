/*
 * Turns the url param into a webview route for the base class to open; only strings beginning with
 * http qualify, which includes https.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens an ad's web page ({url}) in the web container.
 */
class OpenAdUrlMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "openAdUrl"

    override fun route(params: JSONObject): String? =
        params.optString("url").takeIf { it.startsWith("http") }?.let { "aweme://webview/?url=" + Uri.encode(it) }
}
