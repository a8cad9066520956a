/*
 * Holds one anchor's display data plus values parsed from its JSON payload. Construction parses
 * anchorJson once and derives snapshotUrl, schema and extra from it, and callers set the remaining
 * mutable fields later. equals and hashCode use only the six constructor properties. Each of the
 * three overrides first offers the call to the Robust patch redirect and returns the patched
 * result when the redirect supports it.
 */
package com.ss.android.ugc.aweme.live_ad.model.anchor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class AnchorLiveData(
    val type: Int,
    val anchorJson: String?,
    var title: String?,
    val name: String?,
    val icon: String?,
    val id: String?,
) {
    /**
     * Any exception from parsing is caught and leaves this null, which makes the three derived
     * fields null. A key missing from a parsed object gives optString's empty-string default
     * instead.
     */
    private val extraJson: JSONObject? = try { JSONObject(anchorJson) } catch (e: Exception) { null }
    val snapshotUrl: String? = extraJson?.optString("snapShotUrl")
    val schema: String? = extraJson?.optString("schema")
    val extra: String? = extraJson?.optString("extra")
    var pinned: Boolean? = null

    var sourceText: String = ""
    var remark: String = ""
    var enabled: Boolean? = false

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 133009)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is AnchorLiveData) return false
        if (type != other.type) return false
        if (anchorJson != other.anchorJson) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133008)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // With type 2 and all five strings null, each step only multiplies by 31, so the result is
        // 2 × 31^5 = 57258302.
        var result = type
        result = 31 * result + (anchorJson?.hashCode() ?: 0)
        // title is a var, so changing it after the object is placed in a hash-based collection
        // changes this hash and breaks lookups of that entry.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133011)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "AnchorLiveData(type=$type, anchorJsonStr=$anchorJson, title=$title, name=$name, icon=$icon, id=$id)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
