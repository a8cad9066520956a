/*
 * Result of selectStamp, holding tabs, stamp modules and two flags for search and load-more.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StampSelectResponse : BaseResponse2() {
    /**
     * Tabs are typed as Any, so Gson fills them with its generic map, list and primitive
     * structures.
     */
    @JvmField
    @SerializedName("tabs")
    var tabs: ArrayList<Any>? = null

    @JvmField
    @SerializedName("modules")
    var modules: ArrayList<StampModule>? = null

    @JvmField
    @SerializedName("enable_search")
    var enableSearch: Boolean = false

    @JvmField
    @SerializedName("enable_load_more")
    var enableLoadMore: Boolean = false
}
