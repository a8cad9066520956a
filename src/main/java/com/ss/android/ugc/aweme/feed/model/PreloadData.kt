package com.ss.android.ugc.aweme.feed.model

import com.google.gson.annotations.SerializedName

/** The ad's offline landing package: the site it belongs to. */
class PreloadData {
    @SerializedName("site_id")
    var siteId: String? = null
}
