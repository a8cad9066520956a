package com.ss.android.ugc.aweme.bullet.bridge.ad

import android.content.Intent
import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens an ad's link: its app link ({open_url}) when a page takes it, else its web page
 * ({web_url}).
 */
class OpenAdRouterMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "openAdRouter"

    override fun route(params: JSONObject): String? {
        val context = context ?: return null
        val open = params.optString("open_url")
        if (open.isNotEmpty() && Intent(Intent.ACTION_VIEW, Uri.parse(open)).setPackage(context.packageName).resolveActivity(context.packageManager) != null) return open
        return params.optString("web_url").takeIf { it.startsWith("http") }?.let { "aweme://webview/?url=" + Uri.encode(it) }
    }
}
