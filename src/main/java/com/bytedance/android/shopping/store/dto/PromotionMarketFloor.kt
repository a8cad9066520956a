/*
 * Holds one promotion market floor, with each field filled by Gson from the JSON key of the same
 * name; Serializable lets it pass through Java serialization.
 */
package com.bytedance.android.shopping.store.dto

import com.bytedance.android.ec.host.api.model.ECUrlModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so missing keys keep empty strings or null images, while explicit
 * JSON nulls still yield null.
 */
data class PromotionMarketFloor(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("tma_url")
    var tma_url: String? = "",
    @SerializedName("icon")
    var icon: ECUrlModel? = null,
    @SerializedName("image")
    var image: ECUrlModel? = null
) : Serializable
