package com.ss.android.ugc.aweme.commerce.service

import android.app.Activity
import com.ss.android.ugc.aweme.commerce.service.models.CommerceEventParams
import org.json.JSONObject

/** The commerce service's pages as other parts of the app open them. */
interface ICommerceService {
    /** Opens a collected goods item's page (its promotion, item, author and product). */
    fun startShopCollectionActivity(activity: Activity, promotionId: String, itemId: String?, authorId: String,
                                    secAuthorId: String, productId: String?, metaParam: JSONObject)

    /** Opens a commerce page by its schema. */
    fun openCommerceRouterSchema(activity: Activity, schema: String)

    /** Logs a goods event with its fields. */
    fun logCommerceEvents(event: String, params: CommerceEventParams)
}
