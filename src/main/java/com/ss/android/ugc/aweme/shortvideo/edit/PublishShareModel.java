package com.ss.android.ugc.aweme.shortvideo.edit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What a published video shares along: its title and the order it unboxes. */
public class PublishShareModel implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("shop_order_share_struct")
    private ShopOrderShareStruct shopOrderShareStruct;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShopOrderShareStruct(ShopOrderShareStruct shopOrderShareStruct) {
        this.shopOrderShareStruct = shopOrderShareStruct;
    }
}
