/*
 * Gson model for one page of aggregated commodity search results: it extends SearchApiResult with
 * the items list, a paging cursor, a has_more flag and a result_type that defaults to 1.
 */
package com.ss.android.ugc.aweme.discover.commodity.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.discover.model.SearchApiResult

class AggregateCommodityResult : SearchApiResult() {

    @JvmField
    @SerializedName("items")
    var items : List<SearchAggregateCommodity>? = null

    @JvmField
    @SerializedName("has_more")
    var hasMore: Boolean = false

    @JvmField
    @SerializedName("cursor")
    var cursor: Int = 0

    @JvmField
    @SerializedName("result_type")
    var resultType: Int = 1

}
