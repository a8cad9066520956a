package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Why a search found nothing, and the text to show then. */
public class SearchNilInfo implements Serializable {
    @SerializedName("search_nil_type")
    public String searchNilType;
    @SerializedName("text")
    public String text;
}
