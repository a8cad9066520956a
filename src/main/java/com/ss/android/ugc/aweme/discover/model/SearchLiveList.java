package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of live-tab rows; cursor is where the next page starts. */
public class SearchLiveList extends SearchApiResult {
    @SerializedName("data")
    public List<SearchLiveStruct> liveList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("cursor")
    public long cursor;
}
