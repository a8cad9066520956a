package com.ss.android.ugc.aweme.commerce.service

import android.app.Activity
import android.net.Uri
import com.ss.android.ugc.aweme.commerce.service.models.CommerceEventParams
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.commerce.sdk.router.AppRouter
import org.json.JSONObject

/** Hands out the commerce service: its goods pages open through the commerce router. */
object CommerceServiceProvider : ICommerceService {
    @JvmStatic
    fun getService(): ICommerceService = this

    /** The goods' preview page, given the promotion and product ids (the rest is the page's to load). */
    override fun startShopCollectionActivity(activity: Activity, promotionId: String, itemId: String?, authorId: String,
                                             secAuthorId: String, productId: String?, metaParam: JSONObject) {
        val promotion = JSONObject().put("promotion_id", promotionId).put("product_id", productId)
        AppRouter.openUrl("aweme://goods_preview?promotion=" + Uri.encode(promotion.toString()), activity)
    }

    override fun openCommerceRouterSchema(activity: Activity, schema: String) {
        AppRouter.openScheme(activity, schema)
    }

    override fun logCommerceEvents(event: String, params: CommerceEventParams) {
        EventLogger.logEvent(event, params.toMap())
    }
}
