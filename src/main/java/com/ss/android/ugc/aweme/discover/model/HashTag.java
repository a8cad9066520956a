package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A goods hashtag of the goods tab (an aggregation card of result type 5): its pictures, title and page. */
public class HashTag implements Serializable {
    @SerializedName("cover")
    public String cover;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    /** How often it was viewed, as shown. */
    @SerializedName("view")
    public String view;
    @SerializedName("url")
    public String url;
}
