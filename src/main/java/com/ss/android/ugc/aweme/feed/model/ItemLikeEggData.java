package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The easter egg that plays when a video is liked: its material file and the file's type. */
public class ItemLikeEggData implements Serializable {
    @SerializedName("material_url")
    public String materialUrl;
    @SerializedName("file_type")
    public String fileType;
}
