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
}
