package com.ss.android.ugc.aweme.commerce.service.models

import com.bytedance.android.shopping.store.dto.PromotionMarketFloor
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.tag.SpecItem
import java.io.Serializable

/** The goods that a preview page shows: its buyers' comment tags, spec tags, labels and market floor. */
class DetailPromotion : Serializable {
    @SerializedName("promotion_id")
    var promotionId: String? = null
    @SerializedName("consumer_comment")
    var consumerComment: List<String>? = null
    @SerializedName("specs")
    var specs: List<SpecItem>? = null
    @SerializedName("labels")
    var labels: List<String>? = null
    @SerializedName("market_floor")
    var marketFloor: PromotionMarketFloor? = null
}
