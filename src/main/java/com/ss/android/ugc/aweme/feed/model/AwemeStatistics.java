/*
 * Holds a video's four counters as Gson reads them from the JSON keys named in each annotation.
 * Each getter only returns its field.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A video's counters. */
public class AwemeStatistics implements Serializable {
    /**
     * A key missing from the JSON leaves its field at 0, the Java default for long.
     */
    @SerializedName("digg_count")
    public long diggCount;

    public long getDiggCount() {
        return diggCount;
    }

    @SerializedName("comment_count")
    public long commentCount;
    @SerializedName("forward_count")
    public long forwardCount;
    @SerializedName("share_count")
    public long shareCount;

    public long getCommentCount() {
        return commentCount;
    }

    public long getForwardCount() {
        return forwardCount;
    }

    public long getShareCount() {
        return shareCount;
    }
}
