package com.ss.android.ugc.aweme.live.model

import com.google.gson.annotations.SerializedName

/**
 * The commerce component that the host asks for a live ad: the item that it made.
 */
class LiveAdModel {
    @SerializedName("item_id")
    var itemId: String? = null
}
