/*
 * Gson-mapped live ad config: an integer config type plus its list of live ad items.
 */
package com.ss.android.ugc.aweme.live_ad.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LiveAdConfig2 {

    @SerializedName("config_type")
    public int configType;

    @SerializedName("live_items")
    public List<LiveAdInfo> liveItems;


}
