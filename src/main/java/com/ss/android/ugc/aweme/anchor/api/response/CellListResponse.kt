/*
 * Gson response for a page of anchor cells, with the cells and whether more can be loaded.
 */
package com.ss.android.ugc.aweme.anchor.api.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell

/**
 * Cell API response
 */
class CellListResponse : ListResponse<AnchorCell>() {
    @SerializedName("cells")
    var cells: List<AnchorCell>? = null

    @SerializedName("enable_load_more")
    var enableLoadMore: Boolean = false
}
