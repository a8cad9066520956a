/*
 * Checks whether JSON metadata refers to the live room that the live service currently reports. It
 * compares the live_room_id string with the current room's id as text. Invalid JSON, a non-object
 * value or a missing field all make it return false.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.text.TextUtils
import com.google.gson.JsonParser
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceUtil

class LiveRoomChecker {

    companion object {

        @JvmStatic
        fun isCurrentLiveRoom(metaData: String?): Boolean {
            val roomService = CommerceMainServiceUtil.mainService().liveService().roomService()
            val currentRoom = roomService.currentRoom
            try {
                val metaJson = JsonParser().parse(metaData)
                val liveRoomId = metaJson.asJsonObject["live_room_id"].asString
                return TextUtils.equals(liveRoomId, currentRoom?.id.toString())
            } catch (e: Throwable) {
                return false
            }
        }
    }
}
