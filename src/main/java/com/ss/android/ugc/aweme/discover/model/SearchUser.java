package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.ss.android.ugc.aweme.profile.model.User;

/** A user in search results. */
public class SearchUser implements Serializable {
    @SerializedName("user_info")
    public User user;
    @SerializedName("aweme_cards")
    public java.util.List<com.ss.android.ugc.aweme.feed.model.Aweme> awemeCards;
    /** The ad link that the user's card opens, when the card carries one. */
    @SerializedName("ad_info")
    public SearchUserAdInfo adInfo;
}
