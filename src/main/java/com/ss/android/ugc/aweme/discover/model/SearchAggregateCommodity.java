package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;

/**
 * One cell of the goods tab: a product, a product video or both. result_type tells which list it
 * came from (1 the main list, 2 "guess you like", 3 a video result, 4 and 5 an aggregation card).
 */
public class SearchAggregateCommodity implements Serializable {
    @SerializedName("result_type")
    public int resultType = 1;
    @SerializedName("aweme_info")
    public Aweme aweme;
    @SerializedName("product_info")
    public Commodity commodity;
    public LogPbBean logPbBean;
    /** The seeding topic of an aggregation card (result type 4). */
    @SerializedName("seed_info")
    public SeedInfo seedInfo;
    /** The hashtag of an aggregation card (result type 5). */
    @SerializedName("tag_info")
    public HashTag tagInfo;

    public int getResultType() {
        return resultType;
    }

    public Aweme getAweme() {
        return aweme;
    }

    public Commodity getCommodity() {
        return commodity;
    }
}
