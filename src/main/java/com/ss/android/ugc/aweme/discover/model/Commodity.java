package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;

/** A product of the goods tab: its id, title, price (in fen) and the page that opens it. */
public class Commodity implements Serializable {
    @SerializedName("gid")
    public String gid;
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public long price;
    @SerializedName("commodity_type")
    public int commodityType;
    @SerializedName("schema")
    public String schema;
    /** The product opens in a mini app (its schema is the mini app's). */
    @SerializedName("is_mini_app")
    public boolean isMiniApp;
    /** The product opens its preview page, told where the user came from. */
    @SerializedName("is_preview")
    public boolean isPreview;
    public LogPbBean logPb;
    /** The product's picture. */
    @SerializedName("image")
    public String image;

    /** The product's name: its title. */
    public String getName() {
        return title;
    }

    public String getGid() {
        return gid;
    }

    public String getSchema() {
        return schema;
    }
}
