/*
 * Holds one page of user results as Gson reads it; hasMore and cursor say whether a next page
 * exists and where it starts.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the user tab's results. */
public class SearchUserList extends SearchApiResult {
    @SerializedName("user_list")
    public List<SearchUser> userList;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("cursor")
    public int cursor;
}
