package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A range [begin, end) of a suggestion's text that matches the typed keyword. */
public class Position implements Serializable {
    @SerializedName("begin")
    public int begin;
    @SerializedName("end")
    public int end;
}
