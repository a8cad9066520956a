package com.ss.android.ugc.aweme.discover.mixfeed

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The series card of an entertainment result: its episodes, and the card's rank, title and count. */
class SeriesCardData {
    @SerializedName("episodes")
    var episodes: List<Aweme>? = null
    @SerializedName("name")
    var name: String? = null
    /** The series' albums, one card each. */
    @SerializedName("movie_sources")
    var movieSources: List<com.ss.android.ugc.aweme.discover.model.MovieSource>? = null
    var rank = 0
    var text = ""
    var count = 0
}
