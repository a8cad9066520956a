package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The anchor (link) a video carries: its type (AnchorType) and its type's data. */
public class AnchorInfo implements Serializable {
    @SerializedName("type")
    public Integer type;
    @SerializedName("extra")
    public String extra;
    @SerializedName("id")
    public String id;
    /** The link that the anchor opens (a web page's route, aweme://webview?url=...). */
    @SerializedName("open_url")
    public String openUrl;
}
