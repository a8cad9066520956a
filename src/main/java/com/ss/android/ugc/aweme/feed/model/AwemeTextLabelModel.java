package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An ad's text label (such as "Ad"): its words and its colours in the dark and the light (white) theme. */
public class AwemeTextLabelModel implements Serializable {
    @SerializedName("label_name")
    public String labelName;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("bg_color")
    public String bgColor;
    @SerializedName("white_text_color")
    public String whiteTextColor;
    @SerializedName("white_bg_color")
    public String whiteBgColor;
}
