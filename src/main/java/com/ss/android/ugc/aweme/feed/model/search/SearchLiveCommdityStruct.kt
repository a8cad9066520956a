/*
 * Carries a product card for a search result page, filled by Gson from JSON and Java-serializable.
 * Only price has a non-null default and a setter guarded by PatchProxy. Every other string stays
 * null, and height stays zero, until the JSON supplies them.
 */
package com.ss.android.ugc.aweme.feed.model.search

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class SearchLiveCommdityStruct : Serializable {
    /**
     * 商品封面图
     */
    @SerializedName("cover")
    var cover: String? = null

    /**
     * 商品卡片高度
     */
    @SerializedName("height")
    var height = 0

    /**
     * 商品价格
     */
    @SerializedName("price")
    var price: String = ""
        get() = field
        set(value) {
            // When the proxy reports the call supported, price keeps its previous value. Gson's
            // field writes never reach this check.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 101865).isSupported) {
                return
            }
            field = value
        }

    /**
     * 商品ID
     */
    @SerializedName("product_id")
    var productId: String? = null

    /**
     * Maps promotion_id, separate from product_id; it stays null when the key is missing.
     */
    @SerializedName("promotion_id")
    var promotionId: String? = null

    /**
     * 商品点击跳转路由
     */
    @SerializedName("scheme")
    var scheme: String? = null

    /**
     * 来源
     */
    @SerializedName("source")
    var source: String? = null

    /**
     * 商品标题
     */
    @SerializedName("title")
    var title: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
