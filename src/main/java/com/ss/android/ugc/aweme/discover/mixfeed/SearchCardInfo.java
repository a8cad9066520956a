package com.ss.android.ugc.aweme.discover.mixfeed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The card_info of a dynamic card (type 998): which card to show and its data. */
public class SearchCardInfo implements CardInfo, Serializable {
    @SerializedName("card_id")
    public String cardId;
    @SerializedName("card_data")
    public String cardData;
    /** The aladdin source of the card, sent back when its videos are paged. */
    @SerializedName("token")
    public String token;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("search_result_id")
    public String searchResultId;
    /** A topic row's title and topics (kind 1). */
    @SerializedName("topic_info")
    public SearchTopic topicInfo;
    /** An operation card with a live room (kind 2). */
    @SerializedName("operation_info")
    public com.ss.android.ugc.aweme.discover.model.SearchOperationInfo operationInfo;
    /** A movie banner's posters (kind 3). */
    @SerializedName("movie_banner_info")
    public com.ss.android.ugc.aweme.discover.model.MovieBannerInfo movieBannerInfo;
    /** An entertainment card: a series list. */
    @SerializedName("entertainment_data")
    public EntertainmentData entertainmentData;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("rank")
    public int rank;
    @SerializedName("doc_id")
    public String docId;
    /** The operation card (an event's banner, live entry, tags and figures). */
    @SerializedName("banner_info")
    public OperationCard.Banner bannerInfo;
    @SerializedName("nav_info")
    public OperationCard.Nav navInfo;
    @SerializedName("tag_list")
    public java.util.List<OperationCard.Tag> tagList;
    /** The figures' rows; statTitles names the header and then the columns. */
    @SerializedName("stat_list")
    public java.util.List<OperationCard.Stat> statList;
    @SerializedName("stat_titles")
    public java.util.List<String> statTitles;
    @SerializedName("view_more_stat")
    public OperationCard.More viewMoreStat;
    @SerializedName("update_time")
    public String updateTime;
    /** The effects card: its page type and its sub card of effects and their users. */
    @SerializedName("page_type")
    public String pageType;
    @SerializedName("sub_card")
    public SearchSubCard subCard;
    @SerializedName("result_id")
    public String resultId;

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getCardData() {
        return cardData;
    }
}
