package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A piece of music as the server describes one. */
public class Music implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String musicName;
}
