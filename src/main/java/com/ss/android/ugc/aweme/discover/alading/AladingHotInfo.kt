package com.ss.android.ugc.aweme.discover.alading

import com.google.gson.annotations.SerializedName

/** The hot-spot (trending) word that a hot-spot card shows. */
data class AladingHotInfo(
    @SerializedName("search_result_id") val searchResultId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("hot_value") val hotValue: Long = 0,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("word") val word: String? = null,
    @SerializedName("word_type") val wordType: Int = 0,
    @SerializedName("is_ad") val isAd: Boolean = false,
    /** The heat level, 1 to 10, that picks the title's icon. */
    @SerializedName("level") val level: Int = 0
) : java.io.Serializable
