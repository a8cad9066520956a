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

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getCardData() {
        return cardData;
    }
}
