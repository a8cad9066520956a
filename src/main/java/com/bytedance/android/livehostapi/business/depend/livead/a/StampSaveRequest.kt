/*
 * Request body for saveStamp: the room id plus full details of each stamp to save.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class StampSaveRequest {
    @JvmField
    @SerializedName("room_id")
    var roomId: Long = 0

    @JvmField
    @SerializedName("stamps")
    var stamps: List<StampDetail>? = null
}
