package com.ss.android.ugc.aweme.anchor.api.model

import com.google.gson.annotations.SerializedName

/** One anchor that can be picked: a game, a mini app or a film. */
class AnchorCell {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("icon")
    var icon: UrlModel2? = null
}
