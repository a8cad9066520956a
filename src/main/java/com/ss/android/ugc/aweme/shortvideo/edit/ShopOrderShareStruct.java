/*
 * Holds the three ids of an order that a video shares, as strings, set only through these setters.
 * Gson reads and writes the fields by their annotated keys. The class is Serializable, so it can
 * travel inside PublishShareModel.
 */
package com.ss.android.ugc.aweme.shortvideo.edit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The order that an unboxing video shares: its item, its buyer and its goods. */
public class ShopOrderShareStruct implements Serializable {
    /**
     * The JSON keys come from these annotations, not from the field names.
     */
    @SerializedName("origin_item_id")
    private String originItemId;
    @SerializedName("origin_user_id")
    private String originUserId;
    @SerializedName("promotion_id")
    private String promotionId;

    public void setOriginItemId(String originItemId) {
        this.originItemId = originItemId;
    }

    public void setOriginUserId(String originUserId) {
        this.originUserId = originUserId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
