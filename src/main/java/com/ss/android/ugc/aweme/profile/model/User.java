package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A user as the server describes one. */
public class User implements Serializable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("sec_uid")
    public String secUid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("relation_label")
    public String relationLabel;

    public String getRelationLabel() {
        return relationLabel;
    }

    @SerializedName("is_live")
    public boolean isLive;
    @SerializedName("is_block")
    public boolean isBlock;

    public String getUid() {
        return uid;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isBlock() {
        return isBlock;
    }

    /** The room that the user broadcasts in when live. */
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("room_cover")
    public com.ss.android.ugc.aweme.base.model.UrlModel roomCover;
    @SerializedName("avatar_thumb")
    public com.ss.android.ugc.aweme.base.model.UrlModel avatarThumb;
    @SerializedName("avatar_larger")
    public com.ss.android.ugc.aweme.base.model.UrlModel avatarLarger;

    public com.ss.android.ugc.aweme.base.model.UrlModel getAvatarThumb() {
        return avatarThumb;
    }

    /** The request that brought this user's card. */
    @SerializedName("request_id")
    public String requestId;

    public String getNickname() {
        return nickname;
    }

    public String getRequestId() {
        return requestId;
    }
    @SerializedName("commerce_user_level")
    public int commerceUserLevel;
    @SerializedName("avatar_medium")
    public com.ss.android.ugc.aweme.base.model.UrlModel avatarMedium;

    public com.ss.android.ugc.aweme.base.model.UrlModel getAvatarMedium() {
        return avatarMedium;
    }

    /** The name that the current user gave this user; empty when none. */
    @SerializedName("remark_name")
    public String remarkName;
    /** 0 not followed, 1 followed, 2 mutual. */
    @SerializedName("follow_status")
    public int followStatus;

    public String getRemarkName() {
        return remarkName;
    }

    @SerializedName("follower_count")
    public long followerCount;

    /** The star-activity entrance row of the user's profile, if the user has one. */
    @SerializedName("star_activity_entrance")
    public StarActivityEntrance starActivityEntrance;

    public StarActivityEntrance getStarActivityEntrance() {
        return starActivityEntrance;
    }
}
