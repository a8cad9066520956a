package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A media card's play or buy button: the video it belongs to and the page it opens. */
public class MediaSourceButtonStruct implements Serializable {
    @SerializedName("aid")
    public String aid;
    @SerializedName("button_type")
    public int buttonType;
    @SerializedName("text")
    public String text;
    @SerializedName("schema")
    public String schema;
    @SerializedName("is_buy")
    public boolean isBuy;
}
