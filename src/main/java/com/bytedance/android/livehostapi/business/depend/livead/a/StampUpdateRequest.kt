/*
 * Request for updateStamp naming a room and a stamp, plus the stamp's type and status.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class StampUpdateRequest {
    @JvmField
    @SerializedName("room_id")
    var roomId: Long = 0

    @SerializedName("stamp_id")
    var stampId: String = ""
        set(value) {
            field = value
        }

    /**
     * Type defaults to 4, and status defaults to DefaultStatus.getDefaultStatus(), which is 1.
     */
    @JvmField
    @SerializedName("type")
    var stampType: Int = 4

    @JvmField
    @SerializedName("status")
    var status: Int = DefaultStatus.getDefaultStatus()
}
