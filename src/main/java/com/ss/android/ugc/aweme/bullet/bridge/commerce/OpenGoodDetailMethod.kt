package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Opens the goods preview of the page's goods ({promotion}: the goods' JSON).
 */
class OpenGoodDetailMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "openGoodDetail"

    override fun route(params: JSONObject): String? =
        params.optJSONObject("promotion")?.let { "aweme://goods_preview?promotion=" + Uri.encode(it.toString()) }
}
