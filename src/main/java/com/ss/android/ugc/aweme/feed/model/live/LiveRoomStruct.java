package com.ss.android.ugc.aweme.feed.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A live room as its room_info JSON describes it. */
public class LiveRoomStruct implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("owner_user_id")
    public long ownerUserId;
    @SerializedName("title")
    public String title;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("owner")
    public com.ss.android.ugc.aweme.profile.model.User owner;
    @SerializedName("cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel cover;
    @SerializedName("room_layout")
    public int roomLayout;
    @SerializedName("live_type_audio")
    public boolean liveTypeAudio;
    @SerializedName("live_type_third_party")
    public boolean isThirdParty;
    @SerializedName("with_linkmic")
    public boolean withLinkmic;
    @SerializedName("linkmic_layout")
    public long linkMicLayout;
    @SerializedName("auto_cover")
    public long autoCover;
    @SerializedName("tv_station_room")
    public TVStationRoomStruct tvStationRoomStruct;
    /** The request that brought this room, set by the list that shows it. */
    public String requestId;

    public String getRequestId() {
        return requestId;
    }

    /** A TV station's room: idle while nothing is broadcast. */
    public static class TVStationRoomStruct implements Serializable {
        @SerializedName("is_idle")
        public boolean isIdle;
    }
}
