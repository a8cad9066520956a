package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.io.Serializable;

/**
 * One cell of the goods tab: a product, a product video or both. result_type tells which list it
 * came from (1 the main list, 2 "guess you like", 3 a video result).
 */
public class SearchAggregateCommodity implements Serializable {
    @SerializedName("result_type")
    public int resultType = 1;
    @SerializedName("aweme_info")
    public Aweme aweme;
    @SerializedName("product_info")
    public Commodity commodity;
    public LogPbBean logPbBean;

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
