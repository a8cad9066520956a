package com.ss.android.ugc.aweme.live.feedpage;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/** The live state of some users: the room that each live user is in. */
public class LiveStateResponse {
    @SerializedName("user_room_ids")
    public Map<Long, Long> userRoomIds;

    public Map<Long, Long> getUserRoomIds() {
        return userRoomIds == null ? new HashMap<>() : userRoomIds;
    }
}
