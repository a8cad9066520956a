package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The corner tag of a long-video episode (such as a VIP mark): its word, word colour and background picture. */
public class LongVideoTag implements Serializable {
    @SerializedName("tag_word")
    public String tagWord;
    @SerializedName("tag_word_color")
    public String tagWordColor;
    @SerializedName("tag_bg_img")
    public UrlModel tagBgImg;
}
