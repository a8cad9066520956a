/*
 * Gson fills one page of collected POIs from the answer's keys, and any key that is absent keeps
 * the default below.
 */
package com.ss.android.ugc.aweme.favorites.a

import com.google.gson.annotations.SerializedName

/** A page of collected POIs. */
class CollectListResponse {
    @JvmField
    @SerializedName("status_code")
    var status_code: Int = 0

    @JvmField
    @SerializedName("items")
    var items: List<CollectItem>? = null

    /**
     * FavoritesActivity sends this back as the cursor of the next page it asks for.
     */
    @JvmField
    @SerializedName("cursor")
    var cursor: Int = 0

    @JvmField
    @SerializedName("has_more")
    var hasMore: Boolean = false
}
