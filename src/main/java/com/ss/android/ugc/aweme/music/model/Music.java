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
    /** Cleared for use under a commerce account's videos. */
    @SerializedName("is_commerce_music")
    public boolean isCommerceMusic;

    @SerializedName("author")
    public String authorName;
    @SerializedName("cover_medium")
    public com.ss.android.ugc.aweme.base.model.UrlModel coverMedium;
    @SerializedName("cover_thumb")
    public com.ss.android.ugc.aweme.base.model.UrlModel coverThumb;
    @SerializedName("cover_large")
    public com.ss.android.ugc.aweme.base.model.UrlModel coverLarge;

    /** The picker's model of this music. */
    public com.ss.android.ugc.aweme.shortvideo.model.MusicModel convertToMusicModel() {
        com.ss.android.ugc.aweme.shortvideo.model.MusicModel model = new com.ss.android.ugc.aweme.shortvideo.model.MusicModel();
        model.musicId = id;
        model.name = musicName;
        model.singer = authorName;
        return model;
    }
    /** The length in seconds. */
    @SerializedName("duration")
    public int duration;
    /** How many users used the music in their videos. */
    @SerializedName("user_count")
    public long userCount;
    /** The music's extra data as JSON text, such as its chart tag (top_tag_url). */
    @SerializedName("extra")
    public String extra;

    /** The music's id, as the search cards name it. */
    public String getMid() {
        return id;
    }
}
