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
    /** The card that the user shows above the results: 0 none, 1 stardom, 2 musician, 3 artist. */
    @SerializedName("card_type")
    public int cardType;
    @SerializedName("hotspot_info")
    public com.ss.android.ugc.aweme.discover.alading.SearchSpot hotSpot;
    @SerializedName("mix_list")
    public java.util.List<com.ss.android.ugc.aweme.feed.model.MixStruct> mixStructList;
    @SerializedName("music_cards")
    public java.util.List<com.ss.android.ugc.aweme.music.model.Music> musicCards;
    @SerializedName("effect_cards")
    public java.util.List<com.ss.android.ugc.aweme.search.Props> effectCards;
    @SerializedName("rank")
    public int rank;
    /** The user's Lynx card, shown in place of the user's row on the user tab. */
    @SerializedName("dynamic_patch")
    public com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem dynamicPatch;

    public int cardType() {
        return cardType;
    }
}
