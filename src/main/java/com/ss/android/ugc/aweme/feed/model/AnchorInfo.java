package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The anchor (link) a video carries: its type (AnchorType) and its type's data. */
public class AnchorInfo implements Serializable {
    @SerializedName("type")
    public Integer type;
    @SerializedName("extra")
    public String extra;
}
