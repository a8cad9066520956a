package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/** A film, TV show or series of a film card: its poster, tags, its challenge and the page that plays it. */
public class Movie implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("cover")
    public UrlModel cover;
    @SerializedName("tags")
    public List<String> tags;
    /** The challenge (hashtag) about the film, whose page shows its detail. */
    @SerializedName("challenge_id")
    public String challengeId;
    /** 1 a series, 3 a film, 4 a TV show. */
    @SerializedName("medium_type")
    public int medium_type;
    /** The page that plays it. */
    @SerializedName("schema")
    public String schema;
    @SerializedName("cid")
    public String cid;
}
