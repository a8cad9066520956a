package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A word of the guide bar above the results. */
public class GuideSearchWord implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("query_id")
    public String queryId;
    @SerializedName("word")
    public String word;
}
