package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's "did you mean" correction of the searched words. */
public class QueryCorrectInfo implements Serializable {
    @SerializedName("correct_query")
    public String correctedKeyword;
    @SerializedName("correct_level")
    public int correctLevel;
}
