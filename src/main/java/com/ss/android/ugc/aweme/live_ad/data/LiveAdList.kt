package com.ss.android.ugc.aweme.live_ad.data

import com.google.gson.annotations.SerializedName

class LiveAdList {
    /**
     * Gson reads the "ad_item" array here; it stays null if the key is missing.
     */
    @SerializedName("ad_item")
    var adItems: List<LiveAdInfo>? = null
}
