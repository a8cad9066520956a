/*
 * Gson-mapped page; FollowFeedModel sends cursor back to fetch the next page while hasMore is
 * true.
 */
package com.ss.android.ugc.aweme.newfollow.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** One page of the follow feed. */
public class FollowFeedResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("has_more")
    public boolean hasMore;
}
