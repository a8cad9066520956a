package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.commerce.service.models.DetailPromotion
import com.ss.android.ugc.aweme.common.EventLogger

/** Logs a goods page's clicks, with the goods and, for an ad, its log extra. */
object ClickLogger {
    @JvmStatic
    fun logClick(isAd: Boolean, logExtra: String?, promotion: DetailPromotion?, eventName: String) {
        val params = hashMapOf("product_id" to (promotion?.promotionId ?: ""), "is_ad" to if (isAd) "1" else "0")
        if (isAd && logExtra != null) params["log_extra"] = logExtra
        EventLogger.onEventV3(eventName, params)
    }
}
