package com.ss.android.ugc.aweme.discover.hotspot.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

/** A page of the videos of a hot word or of an aladdin's list. */
class HotSearchResponse {
    @SerializedName("has_more")
    var hasMore: Boolean = false

    @SerializedName("cursor")
    var cursor: Int = 0

    @SerializedName("aweme_list")
    var awemeList: List<Aweme> = emptyList()
}
