package com.bytedance.android.ec.host.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An image's address list, as the server sends it: the same image at each URL.
 */
data class ECUrlModel(
    @SerializedName("uri")
    var uri: String? = null,
    @SerializedName("url_list")
    var urlList: List<String>? = null
) : Serializable
