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
}
