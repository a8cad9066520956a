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
    /** A media room counts all its viewers (total_user) rather than those in it now. */
    @SerializedName("is_media_room")
    public boolean isMediaRoom;
    @SerializedName("total_user")
    public int total_user;
    @SerializedName("owner")
    public com.ss.android.ugc.aweme.profile.model.User owner;
    @SerializedName("cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel cover;
    /** The room id that a feed item's room entry gives (RoomStruct.fromAweme reads it). */
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("anchor_id")
    public long anchorId;
    /** The hashtag that the room's title carries. */
    @SerializedName("challenge")
    public com.ss.android.ugc.aweme.discover.model.Challenge challenge;
    @SerializedName("stream_url")
    public StreamUrlStruct stream_url;
    /** The pull data of the room's stream in several qualities. */
    @SerializedName("multi_stream_data")
    public String multiStreamData;
    @SerializedName("multi_stream_default_quality_sdk_key")
    public String multiStreamDefaultQualitySdkKey;
    @SerializedName("stream_url_extra")
    public StreamUrlExtra streamUrlExtra;
    /** How the room was pre-entered (sent as the pre-enter event's type). */
    @SerializedName("pre_enter_time")
    public int preEnterTime;
    @SerializedName("is_screenshot")
    public boolean isScreenshot;
    @SerializedName("is_third_party")
    public boolean isThirdParty;
    /** Set once the room's live has finished. */
    @SerializedName("is_finish")
    public boolean isFinish;
    @SerializedName("live_type_audio")
    public boolean liveTypeAudio;
    @SerializedName("is_official")
    public boolean isOfficialType;
    @SerializedName("tv_station_room")
    public TvStationRoomStruct tvStationRoomStruct;
    @SerializedName("room_cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel roomCover;
    /** The room's badge, put after its title. */
    @SerializedName("badge")
    public com.ss.android.ugc.aweme.base.model.UrlModel badge;
    @SerializedName("video_feed_tag")
    public String videoFeedTag;
    /** The labels on the room's cover: an operation's, else the content's. */
    @SerializedName("operation_label")
    public LiveImageModel operationLabel;
    @SerializedName("content_label")
    public LiveImageModel contentLabel;
    @SerializedName("content_tag")
    public String contentTag;
    @SerializedName("room_layout")
    public int roomLayout;
    @SerializedName("with_linkmic")
    public boolean withLinkmic;
    @SerializedName("linkmic_layout")
    public long linkMicLayout;
    @SerializedName("auto_cover")
    public long autoCover;
    /** The request that brought this room, set by the list that shows it. */
    public String requestId;

    /** The viewers in the room, under the name that the live cards read. */
    public int getUser_count() {
        return userCount;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The stream's extra data (its size), or null when the answer has none. */
    public StreamUrlExtra getStreamUrlExtraSafely() {
        return streamUrlExtra;
    }
}
