/*
 * Holds a hotspot and its posts, which Gson fills from the "hotspot_items" and "hotspot" fields.
 * The active flag has no serialized name.
 */
package com.ss.android.ugc.aweme.discover.alading

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

class SearchSpot : java.io.Serializable {

    @SerializedName("hotspot_items")
    var hotspotItems: List<Aweme>? = null
    @SerializedName("hotspot")
    var hotspot: AladingHotInfo? = null
    var active: Boolean = true

    /**
     * Equality and hashCode depend only on hotspot, so spots whose items or active flag differ
     * still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SearchSpot

        if (hotspot != other.hotspot) return false

        return true
    }

    override fun hashCode(): Int {
        return hotspot?.hashCode() ?: 0
    }

}
