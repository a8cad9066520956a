package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A video's counters. */
public class AwemeStatistics implements Serializable {
    @SerializedName("digg_count")
    public long diggCount;

    public long getDiggCount() {
        return diggCount;
    }
}
