package com.ss.android.ugc.aweme.discover.mixfeed

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The series card of an entertainment result: its episodes, and the card's rank, title and count. */
class SeriesCardData {
    @SerializedName("episodes")
    var episodes: List<Aweme>? = null
    var rank = 0
    var text = ""
    var count = 0
}
