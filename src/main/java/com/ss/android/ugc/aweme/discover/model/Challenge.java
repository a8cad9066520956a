package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A hashtag challenge, as the API sends it. */
public class Challenge implements Serializable {
    @SerializedName("cid")
    public String cid;
    @SerializedName("cha_name")
    public String chaName;
    @SerializedName("schema")
    public String schema;
    /** Set by the server for a sponsored (commerce) challenge. */
    @SerializedName("is_commerce")
    public boolean isCommerce;
    /** Set by the server for a sponsored challenge whose campaign is still running. */
    @SerializedName("is_commerce_and_valid")
    public boolean isCommerceAndValid;
    @SerializedName("bill_board_url")
    public String billBoardUrl;

    /** The id of the search request that found this challenge. */
    public String requestId;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCid() {
        return cid;
    }

    @SerializedName("cover_item")
    public com.ss.android.ugc.aweme.base.model.UrlModel coverItem;

    public String getChallengeName() {
        return chaName;
    }
}
