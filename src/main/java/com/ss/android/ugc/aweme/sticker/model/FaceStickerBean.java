/*
 * Holds a face sticker's id, name, icon and challenge guide, which Gson fills from the JSON keys
 * named in the annotations.
 */
package com.ss.android.ugc.aweme.sticker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A face sticker (prop). */
public class FaceStickerBean implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("challenge_guide")
    public ChallengeInfo challengeGuide;

    public String getId() {
        return id;
    }

    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public com.ss.android.ugc.aweme.base.model.UrlModel iconUrl;
}
