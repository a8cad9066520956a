/*
 * Holds search-result fields that Gson fills from the JSON keys clear_foot_corner, schema and
 * raw_data, and the class is Java-serializable. Both string setters first ask PatchProxy and
 * return without assigning when it reports the call supported; otherwise they store the value.
 */
package com.ss.android.ugc.aweme.feed.model.search

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class SearchAnchorStruct : Serializable {
    /**
     * Gson's reflective adapter writes fields directly, so values parsed from JSON bypass the
     * PatchProxy checks in the setters below.
     */
    @SerializedName("clear_foot_corner")
    var keepVideoCorner = false

    @SerializedName("schema")
    var schema: String = ""
        get() = field
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 101864).isSupported) {
                return
            }
            field = value
        }

    @SerializedName("raw_data")
    var rawData: String = ""
        get() = field
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 101863).isSupported) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
