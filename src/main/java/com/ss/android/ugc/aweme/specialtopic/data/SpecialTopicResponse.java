package com.ss.android.ugc.aweme.specialtopic.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the special-topic feed; prefer_live asks to leave plain rows out when live rooms come. */
public class SpecialTopicResponse {
    @SerializedName("feed_list")
    public List<SpecialTopicItem> feedList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("cursor")
    public int cursor;
    @SerializedName("prefer_live")
    public boolean preferLive;
}
