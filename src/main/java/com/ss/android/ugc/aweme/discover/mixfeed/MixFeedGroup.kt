/*
 * Holds one named group of Aweme videos that Gson reads from "name" and "item". Rank, label and
 * total have no serialized name, so Gson matches them by field name.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.feed.model.Aweme

class MixFeedGroup {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    @SerializedName("name")
    var name: String? = null

    @JvmField
    @SerializedName("item")
    var items: List<Aweme>? = null
    @JvmField
    var rank = 0
    @JvmField
    var label = ""
    @JvmField
    var total = 0
}
