package com.ss.android.ugc.aweme.longervideo.feed.entity

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

/** A long video's entry in a list: its video. */
class LongerVideoFeedItem {
    @SerializedName("aweme")
    var aweme: Aweme? = null
}
