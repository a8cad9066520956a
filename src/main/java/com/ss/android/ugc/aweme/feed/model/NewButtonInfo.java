package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How an ad's action button looks: its text and background colour (as Color.parseColor reads it). */
public class NewButtonInfo implements Serializable {
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("button_background_color")
    public String buttonBackgroundColor;
}
