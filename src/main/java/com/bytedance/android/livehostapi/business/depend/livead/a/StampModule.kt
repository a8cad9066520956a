/*
 * Gson model for a named group of stamp cells returned by select, with its type, more flag and
 * schema URL.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StampModule {
    @JvmField
    @SerializedName("name")
    var name: String = ""

    /**
     * Stays null when the JSON has no cells key, so readers must check before iterating.
     */
    @JvmField
    @SerializedName("cells")
    var cells: ArrayList<StampCell>? = null

    @JvmField
    @SerializedName("has_more")
    var hasMore: Boolean = false

    @JvmField
    @SerializedName("type")
    var moduleType: Long = 0

    @JvmField
    @SerializedName("schema_url")
    var schemaUrl: String = ""
}
