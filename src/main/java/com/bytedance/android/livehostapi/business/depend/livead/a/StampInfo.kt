/*
 * Gson model naming a stamp by type and id, used in RoomStamps lists.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class StampInfo {
    @JvmField
    @SerializedName("type")
    var stampType: Long = 0

    @SerializedName("id")
    var stampId: String = ""
        set(value) {
            field = value
        }
}
