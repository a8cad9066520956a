package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The goods card: the goods' picture, title, price and the page that shows it. */
public class SearchMixCommodityData implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public String price;
    @SerializedName("image")
    public UrlModel image;
    @SerializedName("schema")
    public String schema;
}
