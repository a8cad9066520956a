/*
 * Gson model of one module: its type, name, cells, and whether more cells can be loaded.
 */
package com.ss.android.ugc.aweme.anchor.api.model

import com.google.gson.annotations.SerializedName

class AnchorModule {
    // type
    @SerializedName("type")
    var moduleType: Int? = -1

    @SerializedName("has_more")
    var hasMore: Boolean = false

    // name
    @SerializedName("name")
    var moduleName: String? = null

    // cell list
    @SerializedName("cells")
    var cells: ArrayList<AnchorCell>? = null

}
