/*
 * Gson-mapped entry of a favorited collection list, holding a type that defaults to -1, an
 * optional MediumInfo and an optional CompassInfo. equals, hashCode and toString each first call
 * PatchProxy with the shared changeQuickRedirect and return its result when isSupported is true.
 * Otherwise they compare, hash or print the three fields.
 */
package com.ss.android.ugc.aweme.favorites.a

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.favorites.model.CompassInfo

data class VideoCollectionStruct(
    @JvmField
    @SerializedName("type")
    val type: Int = -1,
    @JvmField
    @SerializedName("medium")
    val medium: MediumInfo? = null,
    @JvmField
    @SerializedName("compass")
    val compass: CompassInfo? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 96795)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is VideoCollectionStruct || this.type != other.type || this.medium != other.medium || this.compass != other.compass) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 96794)
        if (proxy.isSupported) {
            return proxy.result as Int
        } else {
            val mediumHashCode = if (this.medium != null) this.medium.hashCode() else 0
            val compassHashCode = if (this.compass != null) this.compass.hashCode() else 0
            // Fields are combined with multiplier 31 and null objects count as 0; for example,
            // type 2 with medium and compass both null gives (2*31+0)*31+0 = 1922.
            return ((this.type * 31) + mediumHashCode) * 31 + compassHashCode
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 96797)
        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            return StringBuilder("LvideoCollectionStruct(type=").append(this.type).append(", medium=").append(this.medium).append(", compass=").append(this.compass).append(")").toString()
        }
    }
}
