package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The raw ad of a card: its creative and the log extra that its events carry. */
public class AwemeRawAd implements Serializable {
    @SerializedName("creative_id")
    public Long creativeId;
    @SerializedName("log_extra")
    public String logExtra;
    @SerializedName("web_url")
    public String webUrl;
}
