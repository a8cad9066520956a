/*
 * One page of hashtag results, read by Gson on top of the shared SearchApiResult fields.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the hashtag tab's results. */
public class SearchChallengeList extends SearchApiResult {
    @SerializedName("challenge_list")
    public List<SearchChallenge> challengeList;
    @SerializedName("has_more")
    public boolean hasMore;
    /**
     * Where the next page starts, as with SearchLiveList's cursor.
     */
    @SerializedName("cursor")
    public int cursor;
}
