/*
 * Holds a link item read from JSON under the keys schema_type, url and title. Every field is
 * nullable and defaults to null, so a missing key leaves its field null. The class is
 * Serializable, and its equals, hashCode and toString are written by hand. Each of them first
 * defers to PatchProxy.proxy and uses the patched value when isSupported is set.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class PoiSpuLink(
    @SerializedName("schema_type") val schemaType: Int? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 150530)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is PoiSpuLink) return false

        // Equality compares the same three fields that hashCode mixes, so equal objects get equal
        // hashes.
        return schemaType == other.schemaType &&
            url == other.url &&
            title == other.title
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 150529)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // A null field counts as 0. For example, schemaType 1 with url and title null gives (31 *
        // 1 + 0) * 31 + 0 = 961.
        var result = schemaType?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 150531)
        if (result.isSupported) {
            return result.result as String
        }
        // The printed label is PoiSpu, not the class name.
        return "PoiSpu(schemaType=$schemaType, url=$url, title=$title)"
    }
}
