package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One marked span of a description: type 0 a mention (user), type 1 a hashtag (challenge). */
public class TextExtraStruct implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("hashtag_name")
    public String hashTagName;
    @SerializedName("hashtag_id")
    public String cid;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("sec_uid")
    public String secUid;

    public int getType() {
        return type;
    }

    public String getHashTagName() {
        return hashTagName;
    }

    public String getCid() {
        return cid;
    }

    public String getUserId() {
        return userId;
    }

    public String getSecUid() {
        return secUid;
    }

    /** The span's first character in the text. */
    @SerializedName("start")
    public int start;
    /** The character after the span. */
    @SerializedName("end")
    public int end;
    /** For a gif emoji (type 4): its image, id and source. */
    @SerializedName("sticker_url")
    public com.ss.android.ugc.aweme.base.model.UrlModel stickerUrl;
    @SerializedName("sticker_id")
    public String stickerId;
    @SerializedName("sticker_source")
    public int stickerSource;
}
