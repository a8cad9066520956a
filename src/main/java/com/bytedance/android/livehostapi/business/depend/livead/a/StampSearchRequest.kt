/*
 * Request for searchStamp carrying a keyword and a stamp type; keyword defaults to empty and type
 * to 0.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class StampSearchRequest {
    @SerializedName("keyword")
    var keyword: String = ""
        set(value) {
            field = value
        }

    @JvmField
    @SerializedName("type")
    var stampType: Long = 0
}
