package com.ss.android.ugc.aweme.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The goods that a video promotes, as the video's data carries them. */
public class SimplePromotion implements Serializable {
    @SerializedName("promotion_id")
    public String promotionId;
    @SerializedName("title")
    public String title;
    /** A JSON object of the goods page's meta fields. */
    @SerializedName("meta_param")
    public String metaParam;

    public String getPromotionId() {
        return promotionId;
    }

    public String getMetaParam() {
        return metaParam;
    }
}
