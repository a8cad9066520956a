package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.content.Context
import com.ss.android.ugc.aweme.commerce.sdk.util.ShopAdLogUtil

/** Reports the goods anchor's ad events: a goods click that came from an ad video is logged as a shop ad event. */
object AnchorPromotionHelper {
    @JvmStatic
    fun reportAdEvent(context: Context, promotionId: String, enterFrom: String, enterMethod: String, awemeId: String?,
                      userId: String, secUid: String, logExtra: String?, extraInfo: String?) {
        if (logExtra.isNullOrEmpty()) return
        val extra = ShopAdLogUtil.buildAdExtra(logExtra, extraInfo ?: "")
        extra.put("promotion_id", promotionId)
        extra.put("enter_from", enterFrom)
        extra.put("author_id", userId)
        extra.put("sec_author_id", secUid)
        ShopAdLogUtil.logShopAdEvent(enterMethod, awemeId ?: "", promotionId.toLongOrNull() ?: 0L, extra)
    }
}
