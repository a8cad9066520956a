package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The help cell that some searches get: a hotline and a help page. */
public class SearchPreventSuicide implements Serializable {
    @SerializedName("phone")
    public String phone;
    @SerializedName("url")
    public String url;
}
