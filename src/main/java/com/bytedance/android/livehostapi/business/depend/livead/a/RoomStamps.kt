/*
 * Gson model pairing a room id with a list of stamps; deleteStamp takes it as its request.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class RoomStamps {
    @JvmField
    @SerializedName("room_id")
    var roomId: Long = 0

    @JvmField
    @SerializedName("stamps")
    var stamps: List<StampInfo>? = null
}
