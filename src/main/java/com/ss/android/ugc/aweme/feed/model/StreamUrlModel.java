package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The live stream that a feed item of a live author carries. */
public class StreamUrlModel implements Serializable {
    @SerializedName("rtmp_pull_url")
    public String rtmpPullUrl;
}
