/*
 * Holds a topic section that Gson reads, accepting "name" or "title" for the name and "item" or
 * "data" for the Topic list. Count, hint and position have no serialized name, so Gson maps them
 * by field name. equals and hashCode compare all seven fields unless a patch answers first, so two
 * sections parsed from the same JSON match.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchTopic {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    @SerializedName(value = "name", alternate = ["title"])
    var name: String? = null

    @JvmField
    @SerializedName("key")
    var key: String? = null

    @JvmField
    @SerializedName(value = "item", alternate = ["data"])
    var items: List<@JvmSuppressWildcards Topic>? = null

    @JvmField
    @SerializedName("aid")
    var aid: String? = null
    @JvmField
    var count = 0
    @JvmField
    var hint = ""
    @JvmField
    var position = 0
    override fun equals(other: Any?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 86188)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a SearchTopic.
        if (javaClass != other?.javaClass) return false
        other as SearchTopic
        if (name != other.name) return false
        if (key != other.key) return false
        // List equality is element by element in order, using Topic.equals for each entry.
        if (items != other.items) return false
        if (aid != other.aid) return false
        if (count != other.count) return false
        if (hint != other.hint) return false
        return position == other.position
    }

    override fun hashCode(): Int {
        val proxy =
            PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 86187)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Uses the same fields as equals, so equal topics hash equally. A null field adds 0, for
        // example a null name starts result at 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (aid?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + hint.hashCode()
        result = 31 * result + position
        return result
    }
}
