package com.ss.android.ugc.aweme.discover.alading

import com.google.gson.annotations.SerializedName

/** The hot-spot (trending) word that a hot-spot card shows. */
data class AladingHotInfo(
    @SerializedName("search_result_id") val searchResultId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("hot_value") val hotValue: Long = 0,
    @SerializedName("rank") val rank: Int = 0
)
