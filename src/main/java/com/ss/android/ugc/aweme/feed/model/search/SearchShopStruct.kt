/*
 * Describes a shop card as Gson-mapped fields. Its raw data key is camelCase rawData, unlike the
 * raw_data key in SearchAnchorStruct.
 */
package com.ss.android.ugc.aweme.feed.model.search

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchShopStruct : Serializable {
    /**
     * 店铺卡片的高度
     */
    @SerializedName("height")
    var height = 0

    /**
     * 透传字段
     */
    @SerializedName("rawData")
    var rawData: String? = null

    /**
     * 店铺对应的路由
     */
    @SerializedName("scheme")
    var scheme: String? = null
}
