package com.ss.android.ugc.aweme.discover.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/** The goods that one video of a goods card sells: its ids, its short title, price (in cents) and picture. */
class SearchCommodityAwemeExtra : Serializable {
    @SerializedName("product_id")
    var productId: String? = null
    @SerializedName("promotion_id")
    var promotionId: String? = null
    @SerializedName("elastic_title")
    var elasticTitle: String? = null
    @SerializedName("price")
    var price: Long = 0
    @SerializedName("cover")
    var cover: UrlModel? = null
}
