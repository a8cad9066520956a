package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A national (sponsored) task that a challenge page can show. */
public class NationalTask implements Serializable {
    @SerializedName("id")
    public String id;
}
