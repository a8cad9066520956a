package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The banner under a film card: its picture and the page that it links to. */
public class MovieBanner implements Serializable {
    @SerializedName("image")
    public UrlModel image;
    @SerializedName("url")
    public String url;
}
