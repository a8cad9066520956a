package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a film's or series' episodes; offset is where the next page starts. */
public class SearchEpisodeDataList extends SearchApiResult {
    @SerializedName("episodes")
    public List<EpisodeData> episodeDataList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("offset")
    public int offset;

    public boolean getHasMore() {
        return hasMore;
    }
}
