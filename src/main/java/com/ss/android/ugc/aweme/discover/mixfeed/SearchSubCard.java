package com.ss.android.ugc.aweme.discover.mixfeed;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.discover.model.SearchUser;
import com.ss.android.ugc.aweme.search.Props;

import java.io.Serializable;
import java.util.List;

/** The effects card's content: its effects and the users who made them. */
public class SearchSubCard implements Serializable {
    @SerializedName("user_list")
    public List<SearchUser> userList;
    @SerializedName("item_list")
    public List<Props> itemList;
}
