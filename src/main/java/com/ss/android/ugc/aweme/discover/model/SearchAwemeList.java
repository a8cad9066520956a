package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** A page of the video tab's results. */
public class SearchAwemeList extends SearchApiResult {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("cursor")
    public int cursor;
}
