/*
 * Serializable live room record whose room details arrive as a raw JSON string and are turned into
 * a LiveRoomStruct only on demand. Callers must run parseRawRoomInfo before reading roomStruct, or
 * it stays null.
 */
package com.ss.android.ugc.aweme.live.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.GsonHolder
import java.io.Serializable

class LiveRoomData : Serializable {

    @SerializedName("src_type")
    var srcType: Int = 0

    @SerializedName("room_info")
    var roomInfo: String? = null

    /**
     * 如果你需要使用[LiveRoomStruct]，请先调用[parseRawRoomInfo]解析。
     */
    var roomStruct: LiveRoomStruct? = null

    @SerializedName("byte_live_url")
    var byteLiveUrl: String? = null

    @SerializedName("byte_live_status_url")
    var byteLiveStatusUrl: String? = null

    /**
     * Parses roomInfo into roomStruct: an existing roomStruct or an empty roomInfo ends the call
     * early, and a Gson failure is swallowed, leaving roomStruct null so a later call tries again.
     */
    fun parseRawRoomInfo() {

        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 131953).isSupported) {
            return
        }
        if (roomStruct != null) {
            return
        }
        if (TextUtils.isEmpty(roomInfo)) {
            return
        }
        try {
            roomStruct = GsonHolder.getGson().fromJson(roomInfo, LiveRoomStruct::class.java)
        } catch (e: Exception) {
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
