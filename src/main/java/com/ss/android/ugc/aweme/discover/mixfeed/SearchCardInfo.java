package com.ss.android.ugc.aweme.discover.mixfeed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The card_info of a dynamic card (type 998): which card to show and its data. */
public class SearchCardInfo implements CardInfo, Serializable {
    @SerializedName("card_id")
    public String cardId;
    @SerializedName("card_data")
    public String cardData;

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getCardData() {
        return cardData;
    }
}
