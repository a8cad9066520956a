package com.ss.android.ugc.aweme.shortvideo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A piece of music as the picker lists it. */
public class MusicModel implements Serializable {
    @SerializedName("id")
    public String musicId;
    @SerializedName("title")
    public String name;
    @SerializedName("author")
    public String singer;

    public String getName() {
        return name;
    }
}
