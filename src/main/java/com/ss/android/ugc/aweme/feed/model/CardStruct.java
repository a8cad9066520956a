package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One card of an ad (keyed by its position in AwemeRawAd.cardInfos): its type, style, data and show time. */
public class CardStruct implements Serializable {
    @SerializedName("card_type")
    public int cardType;
    /** 1: a native card, 2: a dynamic (web) card. */
    @SerializedName("card_style")
    public int cardStyle;
    @SerializedName("dynamic_type")
    public int dynamicType;
    @SerializedName("card_data")
    public String cardData;
    /** Seconds into the video when the card shows. */
    @SerializedName("show_seconds")
    public int showSeconds;
    /** How long (seconds) the card stays once shown. */
    @SerializedName("show_duration")
    public int showDuration;
    /** The card's own page (a web card's URL). */
    @SerializedName("card_url")
    public String cardUrl;
    /** How long (ms) before the video's end the card's page starts loading. */
    @SerializedName("preload_before_video_end")
    public int preloadBeforeVideoEnd;

    public int getCardType() {
        return cardType;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public String getCardData() {
        return cardData;
    }

    public int getShowSeconds() {
        return showSeconds;
    }
}
