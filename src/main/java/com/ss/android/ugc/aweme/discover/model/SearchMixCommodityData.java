package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The goods card: the goods' picture, title, price and the page that shows it, or the goods' videos. */
public class SearchMixCommodityData implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public String price;
    @SerializedName("image")
    public UrlModel image;
    @SerializedName("schema")
    public String schema;
    /** A goods card with videos: the videos that sell the goods, their goods by video id, its result id. */
    @SerializedName("commodity_list")
    public java.util.List<com.ss.android.ugc.aweme.feed.model.Aweme> commodityList;
    @SerializedName("aweme_extra")
    public java.util.Map<String, SearchCommodityAwemeExtra> awemeExtra;
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("has_more_commodity")
    public boolean hasMoreCommodity;
}
