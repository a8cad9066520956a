/*
 * Holds one page of place results as Gson reads it; hasMore and cursor say whether a next page
 * exists and where it starts.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the places tab's results. */
public class SearchPoiList extends SearchApiResult {
    @SerializedName("poi_list")
    public List<SearchPoi> poiList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("cursor")
    public int cursor;
}
