package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A playlist (mix) of videos. */
public class MixStruct implements Serializable {
    @SerializedName("mix_id")
    public String mixId;
    @SerializedName("mix_name")
    public String mixName;
    @SerializedName("statis")
    public MixStatisStruct statis;
}
