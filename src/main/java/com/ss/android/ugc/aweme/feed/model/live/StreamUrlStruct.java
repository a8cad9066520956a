/*
 * Holds the pull address of a live room's stream as Gson reads it, with the SDK parameters kept as
 * one raw string.
 */
package com.ss.android.ugc.aweme.feed.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A live room's pull stream. */
public class StreamUrlStruct implements Serializable {
    @SerializedName("rtmp_pull_url")
    public String rtmp_pull_url;
    @SerializedName("sdk_params")
    public String sdkParams;
}
