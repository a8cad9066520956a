/*
 * Groups three optional result cards, each left null when its JSON key is absent. Two properties
 * are named differently from their JSON keys.
 */
package com.ss.android.ugc.aweme.feed.model.search

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchExtraStruct : Serializable {
    /**
     * 搜索结果页商品卡
     */
    @SerializedName("liveProductStruct")
    var searchLiveStruct: SearchLiveCommdityStruct? = null

    /**
     * 搜索结果页店铺点位
     */
    @SerializedName("searchShopStruct")
    var searchShopStruct: SearchShopStruct? = null

    /**
     * 搜索结果页视频点位
     */
    @SerializedName("videoFooterStruct")
    var searchAnchorStruct: SearchAnchorStruct? = null
}
