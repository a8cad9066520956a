/*
 * Gson response for a module page: modules, untyped tabs, a page title, and flags for search and
 * loading more.
 */
package com.ss.android.ugc.aweme.anchor.api.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule

class ModuleListResponse : ListResponse<AnchorModule>() {
    @SerializedName("enable_search")
    var enableSearch: Boolean = false

    @SerializedName("enable_load_more")
    var enableLoadMore: Boolean = false

    @SerializedName("tabs")
    var tabs: List<Any>? = null

    @SerializedName("modules")
    var modules: List<AnchorModule>? = null

    /**
     * Starts as an empty string when the key is absent.
     */
    @SerializedName("page_title")
    var pageTitle: String? = ""

}
