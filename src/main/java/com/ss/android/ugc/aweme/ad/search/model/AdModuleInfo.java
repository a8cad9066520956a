package com.ss.android.ugc.aweme.ad.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import java.io.Serializable;
import java.util.List;

/** The ad module that a search card carries: one ad, or a titled group of ads as JSON texts. */
public class AdModuleInfo implements Serializable {
    @SerializedName("ad_item")
    public AdItem adItem;
    @SerializedName("ad_data_list")
    public List<String> adDataList;
    @SerializedName("title")
    public String title;

    /** One search ad: its raw ad. */
    public static class AdItem implements Serializable {
        @SerializedName("raw_ad")
        public AwemeRawAd rawAd;
    }
}
