/*
 * Paged request for selectStamp: tab id, stamp type, page number and page size.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class StampSelectRequest {
    @SerializedName("tab_id")
    var tabId: String = ""
        set(value) {
            field = value
        }

    @JvmField
    @SerializedName("type")
    var stampType: Long = 0

    /**
     * Both page fields default to 0 when left unset.
     */
    @JvmField
    @SerializedName("page")
    var page: Int = 0

    @JvmField
    @SerializedName("page_size")
    var pageSize: Int = 0
}
