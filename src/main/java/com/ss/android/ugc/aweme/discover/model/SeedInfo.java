package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A seeding topic of the goods tab (an aggregation card of result type 4): its pictures, texts and page. */
public class SeedInfo implements Serializable {
    @SerializedName("cover")
    public String cover;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /** How often it was viewed, as shown. */
    @SerializedName("view")
    public String view;
    @SerializedName("url")
    public String url;
}
