package com.ss.android.ugc.aweme.shortvideo.util

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.discover.model.HotSearchItem

/** The hot spots (sentences) a video can be tagged with: those recommended for it, and all. */
class SentenceResponse {
    @SerializedName("rec_sentences")
    var recSentences: List<HotSearchItem>? = null

    @SerializedName("all_sentences")
    var allSentences: List<HotSearchItem>? = null
}
