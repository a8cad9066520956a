package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A piece of music as the server describes one. */
public class Music implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String musicName;
    /** The commerce challenge that this music's page guides to, if any. */
    @SerializedName("challenge_guide")
    public com.ss.android.ugc.aweme.sticker.model.ChallengeInfo challengeGuide;
    /** An original sound (recorded with its video) rather than a library track. */
    @SerializedName("is_original")
    public boolean isOriginMusic;
    @SerializedName("cover_medium")
    public com.ss.android.ugc.aweme.base.model.UrlModel coverMedium;
    /** The length in seconds. */
    @SerializedName("duration")
    public int duration;
    /** How many users used the music in their videos. */
    @SerializedName("user_count")
    public long userCount;
}
