/*
 * Reads goods ids from the page's URI, looking first inside a nested url parameter and otherwise
 * at the URI itself.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Gives the page the goods that it was opened for (its promotion_id and product_id parameters).
 */
class GetGoodsInfoMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "getGoodsInfo"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val uri = getKitView()?.uri ?: return iReturn.onFailure(0, "no page")
        val page = uri.getQueryParameter("url")?.let { Uri.parse(it) } ?: uri
        // Without a promotion_id the call fails with code 0; product_id is optional and is left
        // out of the answer when absent.
        val promotionId = page.getQueryParameter("promotion_id") ?: return iReturn.onFailure(0, "no goods")
        iReturn.onSuccess(JSONObject().put("promotion_id", promotionId).put("product_id", page.getQueryParameter("product_id")))
    }
}
